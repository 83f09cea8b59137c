/*
 * Shows the Yasin sura split into six parts. showPart swaps the translation, Arabic text and image
 * by one index into three parallel arrays, and the six part buttons call it with 0 to 5. One
 * MyMediaPlayer plays the whole recitation, and the play/pause, stop and loop handlers keep the
 * button icons in step with its state. The player is destroyed on back and again in onDestroy.
 * Sharing sends all six parts, whichever part is on screen.
 */
package com.cytanex.duavesureler.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.activities.language.LanguageUtils;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Screen for Yasin, the twin of Hasr: six buttons switch between the parts of the sura, each with
 * its Arabic text, translation and image; audio controls, share and text size. Views and clicks
 * are bound by Yasin_ViewBinding.
 */
public class Yasin extends BaseActivityBannerAds {

    /**
     * TEXTS, ARABIC and IMAGES are read by the same index, so all three must keep six entries in
     * the same order as the part buttons.
     */
    private static final int[] TEXTS = {R.string.yasin_1, R.string.yasin_2, R.string.yasin_3,
            R.string.yasin_4, R.string.yasin_5, R.string.yasin_6};
    private static final int[] ARABIC = {R.string.yasin_ar_1, R.string.yasin_ar_2, R.string.yasin_ar_3,
            R.string.yasin_ar_4, R.string.yasin_ar_5, R.string.yasin_ar_6};
    private static final int[] IMAGES = {R.drawable.yasin_1, R.drawable.yasin_2, R.drawable.yasin_3,
            R.drawable.yasin_4, R.drawable.yasin_5, R.drawable.yasin_6};

    TextView tv_title;
    TextView tv_content;
    TextView tv_contentAr;
    TextView tv_arabicTitle;
    ImageView iv_image;
    ImageView iv_back;
    ImageButton btn_playPuseSound;
    ImageButton btn_StopSound;
    ImageButton btn_PlayVideo;
    ImageButton btn_loopSound;
    LinearLayout btn_share_content;
    AdView adView;
    Button btn_yasin_1;
    Button btn_yasin_2;
    Button btn_yasin_3;
    Button btn_yasin_4;
    Button btn_yasin_5;
    Button btn_yasin_6;

    public MyMediaPlayer myMediaPlayer;
    PhotoViewAttacher mAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.yasin);
        ButterKnife.bind(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Typeface RobotoM = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        tv_content.setTypeface(RobotoM);
        // Only the Arabic font is guarded: if loading it fails, the error is logged and the view
        // keeps its default typeface.
        try {
            tv_contentAr.setTypeface(ResourcesCompat.getFont(this, R.font.kurankerimfontabay));
        } catch (Exception ex) {
            Timber.e(ex);
        }
        // In Arabic only the Arabic text stays visible, since the translation view is hidden.
        if (LanguageUtils.isArabic()) {
            tv_content.setVisibility(View.GONE);
        }
        // No video of this sura is listed in BaseActivityVideo.
        btn_PlayVideo.setVisibility(View.GONE);

        myMediaPlayer = new MyMediaPlayer(this, R.raw.yasin);
        // When playback ends by itself, the icon returns to play. isPlaying is then false, so the
        // next tap on play/pause starts the sound again.
        myMediaPlayer.setOnCompletion(new MyMediaPlayer.MyOnCompletion() {
            @Override
            public void completed() {
                btn_playPuseSound.setImageResource(R.drawable.btn_play);
            }
        });

        // Part 0 is shown before any button is pressed. The zoom attacher is added to the same
        // ImageView that showPart fills.
        showPart(0);
        mAttacher = new PhotoViewAttacher(iv_image);

        Button[] parts = {btn_yasin_1, btn_yasin_2, btn_yasin_3, btn_yasin_4, btn_yasin_5, btn_yasin_6};
        for (int i = 0; i < parts.length; i++) {
            // Copied into a final local so each listener keeps its own index; btn_yasin_3 calls
            // showPart(2).
            final int part = i;
            parts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPart(part);
                }
            });
        }

        btn_share_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six parts in order; the Arabic locale shares the Arabic parts.
                StringBuilder shareBody = new StringBuilder();
                // Parts are appended back to back in index order 0 to 5, with nothing between
                // them.
                for (int i = 0; i < TEXTS.length; i++) {
                    shareBody.append(getString(LanguageUtils.isArabic() ? ARABIC[i] : TEXTS[i]));
                }
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.yasin_title) + "\n");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody.toString());
                startActivity(Intent.createChooser(sendIntent, getString(R.string.txt_bununla_paylas)));
            }
        });
    }

    /**
     * part must lie in 0..5; any other index throws ArrayIndexOutOfBoundsException from the
     * arrays.
     */
    void showPart(int part) {
        tv_content.setText(TEXTS[part]);
        tv_contentAr.setText(ARABIC[part]);
        Picasso.get().load(IMAGES[part]).into(iv_image);
    }

    /**
     * getTextSize returns pixels, so the new size is set in COMPLEX_UNIT_PX. A 42 px text becomes
     * 44 px with each tap, on all three views together.
     */
    void button_buyutClicked() {
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() + 2);
        tv_contentAr.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_contentAr.getTextSize() + 2);
        tv_arabicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_arabicTitle.getTextSize() + 2);
    }

    /**
     * Shrinks each of the three views by 2 px per tap with no lower limit here; 6 px becomes 4 px.
     */
    void button_kucultClicked() {
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() - 2);
        tv_contentAr.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_contentAr.getTextSize() - 2);
        tv_arabicTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_arabicTitle.getTextSize() - 2);
    }

    /**
     * The icon shows the next action: pause while playing, play while paused.
     */
    void button_playPauseSoundClicked() {
        if (myMediaPlayer.isPlaying()) {
            btn_playPuseSound.setImageResource(R.drawable.btn_play);
            myMediaPlayer.pause();
        } else {
            btn_playPuseSound.setImageResource(R.drawable.btn_pause);
            myMediaPlayer.play();
        }
    }

    /**
     * Stopping resets the icon to play whatever state the player was in.
     */
    void button_stopSoundClicked() {
        myMediaPlayer.stop();
        btn_playPuseSound.setImageResource(R.drawable.btn_play);
    }

    void button_playVideoClicked() {
        // The button is hidden: there is no video to open.
        button_stopSoundClicked();
    }

    /**
     * Toggles looping; the repeat icon shows its active form only while looping is on.
     */
    void button_loopSoundClicked() {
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
        // Uses the reverse of the opening animation pair, so leaving slides the other way.
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released after the back press. The field is not cleared, so onDestroy
        // calls destroy again on the same object.
        if (myMediaPlayer != null) myMediaPlayer.destroy();
    }

    @Override
    protected void onDestroy() {
        if (myMediaPlayer != null) myMediaPlayer.destroy();
        super.onDestroy();
    }
}
