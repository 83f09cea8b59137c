/*
 * Shows one text split into four passages, each with a translation, Arabic lines and an image,
 * along with a bundled audio track, a video link, sharing and text size controls. onCreate loads
 * the Arabic lines from QuranDBHelper once into arabicList, shows the first passage and sets the
 * listeners. The four passage buttons then slice arabicList by fixed index ranges that together
 * read entries 0 to 23. MyMediaPlayer is created in onCreate, driven by the sound buttons and
 * released in onDestroy, and each resume reports a screen view to the tracker set up in onCreate.
 */
package com.cytanex.duavesureler.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.activities.base.BaseActivityVideo;
import com.cytanex.duavesureler.activities.language.LanguageUtils;
import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem;
import com.cytanex.duavesureler.db.QuranDBHelper;

import java.util.List;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Hasr extends BaseActivityBannerAds {

    /**
     * Filled by ButterKnife.bind in onCreate through Hasr_ViewBinding, which needs these fields
     * non-private; they are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_contentAr)
    TextView tv_contentAr;
    @BindView(R.id.tv_arabicTitle)
    TextView tv_arabicTitle;

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.btn_playPuseSound)
    ImageButton btn_playPuseSound;
    @BindView(R.id.btn_StopSound)
    ImageButton btn_StopSound;
    @BindView(R.id.btn_PlayVideo)
    ImageButton btn_PlayVideo;
    @BindView(R.id.btn_loopSound)
    ImageButton btn_loopSound;

    @BindView(R.id.ll_shareData)
    LinearLayout ll_shareData;

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.btn_hasr_1)
    Button btn_hasr_1;
    @BindView(R.id.btn_hasr_2)
    Button btn_hasr_2;
    @BindView(R.id.btn_hasr_3)
    Button btn_hasr_3;
    @BindView(R.id.btn_hasr_4)
    Button btn_hasr_4;


    /**
     * Loaded once in onCreate and only read afterwards. The first three entries are read at
     * startup, and the fourth passage button reads up to index 23, so a shorter list throws
     * IndexOutOfBoundsException there.
     */
    private List<QuranDetailItem> arabicList = null;

    public MyMediaPlayer myMediaPlayer;

    PhotoViewAttacher mAttacher;
    // The Google Analytics tracker object.
    private Tracker mTracker;

    String screenName;
    boolean isPlaying = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        setContentView(R.layout.hasr);
        // Must follow setContentView, because the binding finds its views in the layout that was
        // just set.
        ButterKnife.bind(this);

        QuranDBHelper qdb = new QuranDBHelper(this);
        // The list is fully fetched before close, so the helper is not needed after this point.
        arabicList = qdb.getArabic(59);
        qdb.close();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Obtain the shared Tracker instance.
        MyApp application = (MyApp) getApplication();
        mTracker = application.getDefaultTracker();
        // screenName is only logged; onResume reports a fixed screen name instead.
        screenName = this.getPackageName();
        Log.i("SCREENNAME", "Setting screen name: " + screenName);

        Typeface RobotoM = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        tv_content.setTypeface(RobotoM);

        // In Arabic the translation view is hidden, though its text is still set below and by the
        // passage buttons.
        if (LanguageUtils.isArabic()) {
            tv_content.setVisibility(View.GONE);
        }

        myMediaPlayer = new MyMediaPlayer(this, R.raw.hasr);

        // Resets the icon when playback ends so the next tap starts playing; any exception from
        // updating it is ignored.
        myMediaPlayer.setOnCompletion(new MyMediaPlayer.MyOnCompletion() {
            @Override
            public void completed() {
                try {
                    btn_playPuseSound.setImageResource(R.drawable.btn_play);
                } catch (Exception e) {

                }
            }
        });

        String qr = "";
        tv_content.setText(getResources().getString(R.string.hasr_1_3));
        // Shows the first passage at startup, entries 0 to 2, each followed by a blank line, which
        // matches what btn_hasr_1 builds later.
        for (int i = 0; i < 3; i++) {
            qr += arabicList.get(i).getAyahText() + "\n\n";
        }
        try {
            // If the font cannot be loaded, the error is logged and the view keeps its current
            // typeface; the text is set either way.
            Typeface myCustomFont= ResourcesCompat.getFont(this, R.font.kurankerimfontabay);
            tv_contentAr.setTypeface(myCustomFont);
        } catch (Exception ex) {
            Timber.e(ex);
        }
        tv_contentAr.setText(qr);

        iv_image.setImageResource(R.drawable.hasr_1);
        // Adds pinch zoom and panning to iv_image, and the passage buttons later load new images
        // into the same view.
        mAttacher = new PhotoViewAttacher(iv_image);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            try {
                actionBar.setTitle(R.string.txt_hasr_suresi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ll_shareData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareSubject;
                String shareBody;

                shareSubject = getString(R.string.txt_hasr_suresi) + "\n";

                // The body joins the four passage strings of one language back to back, with no
                // separators added here, so the shared text covers all four passages whichever one
                // is on screen.
                if (!LanguageUtils.isArabic())
                    shareBody = getResources().getString(R.string.hasr_1_3) + getResources().getString(R.string.hasr4_9) + getResources().getString(R.string.hasr10_16) + getResources().getString(R.string.hasr_17_24);
                else
                    shareBody = getResources().getString(R.string.hasr_ar_1) + getResources().getString(R.string.hasr_ar_2) + getResources().getString(R.string.hasr_ar_3) + getResources().getString(R.string.hasr_ar_4);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.txt_bununla_paylas)));
            }
        });

        // Each passage button replaces the translation, the Arabic lines and the image together.
        // The ranges split arabicList as 0-2, 3-8, 9-15 and 16-23; for example, button 3 runs i
        // from 9 to 15 and joins seven entries.
        btn_hasr_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_content.setText(getResources().getString(R.string.hasr_1_3));
                String qr = "";
                for (int i = 0; i < 3; i++) {
                    qr += arabicList.get(i).getAyahText() + "\n\n";
                }
                tv_contentAr.setText(qr);
                // Picasso loads the image off the main thread, so the picture may appear after the
                // texts have changed.
                Picasso.get().load(R.drawable.hasr_1).into(iv_image);
            }
        });
        btn_hasr_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_content.setText(getResources().getString(R.string.hasr4_9));
                String qr = "";
                for (int i = 3; i < 9; i++) {
                    qr += arabicList.get(i).getAyahText() + "\n\n";
                }
                tv_contentAr.setText(qr);
                Picasso.get().load(R.drawable.hasr_2).into(iv_image);
            }
        });
        btn_hasr_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_content.setText(getResources().getString(R.string.hasr10_16));
                String qr = "";
                for (int i = 9; i < 16; i++) {
                    qr += arabicList.get(i).getAyahText() + "\n\n";
                }
                tv_contentAr.setText(qr);
                Picasso.get().load(R.drawable.hasr_3).into(iv_image);
            }
        });
        btn_hasr_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_content.setText(getResources().getString(R.string.hasr_17_24));
                String qr = "";
                for (int i = 16; i < 24; i++) {
                    qr += arabicList.get(i).getAyahText() + "\n\n";
                }
                tv_contentAr.setText(qr);
                Picasso.get().load(R.drawable.hasr_4).into(iv_image);
            }
        });

    }

    @OnClick(R.id.btn_buyut)
    void button_buyutClicked() {
        // getTextSize returns pixels, so the size is set back in pixels: a 42 px text becomes 44
        // px on each tap, with no upper limit.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() + 2);
        tv_contentAr.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_contentAr.getTextSize() + 2);
        tv_arabicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_arabicTitle.getTextSize() + 2);
    }

    @OnClick(R.id.btn_kucult)
    void button_kucultClicked() {
        // Mirrors the enlarge button, taking 2 px off each view per tap; no lower limit is
        // checked.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() - 2);
        tv_contentAr.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_contentAr.getTextSize() - 2);
        tv_arabicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_arabicTitle.getTextSize() - 2);
    }

    @OnClick(R.id.btn_playPuseSound)
    void button_playPauseSoundClicked() {
        // The icon shows what the next tap will do: a pause icon while playing, a play icon while
        // paused.
        if (myMediaPlayer.isPlaying()) {
            btn_playPuseSound.setImageResource(R.drawable.btn_play);
            myMediaPlayer.pause();
        } else {
            btn_playPuseSound.setImageResource(R.drawable.btn_pause);
            myMediaPlayer.play();
        }
    }

    @OnClick(R.id.btn_StopSound)
    void button_stopSoundClicked() {
        myMediaPlayer.stop();
        btn_playPuseSound.setImageResource(R.drawable.btn_play);
    }

    @OnClick(R.id.btn_PlayVideo)
    void button_playVideoClicked() {
        // Audio is stopped and the icon reset before the video opens, so the two do not play
        // together; the string is passed to StartVideoActivity as it stands.
        myMediaPlayer.stop();
        btn_playPuseSound.setImageResource(R.drawable.btn_play);
        BaseActivityVideo.StartVideoActivity(this, "Zza-TZnR01A");
    }

    @OnClick(R.id.btn_loopSound)
    void button_loopSoundClicked() {
        // Toggles looping from the player's own state, and the active repeat icon marks looping as
        // on.
        if (myMediaPlayer.isLooping()) {
            myMediaPlayer.stopLooping();
            btn_loopSound.setImageResource(R.drawable.btn_repeat);
        } else {
            myMediaPlayer.loop();
            btn_loopSound.setImageResource(R.drawable.btn_repeat_active);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the reverse slide whenever the activity pauses, not only when it is left by
        // back.
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onDestroy() {
        // Releases the player however the activity is destroyed.
        if (myMediaPlayer != null) myMediaPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the video or the share chooser, so each
        // one sends another screen view under the fixed name below.
        super.onResume();

        // Set screen name.
        mTracker.setScreenName("Activity : Haşr");

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
