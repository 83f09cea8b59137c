/*
 * Shows one page whose content is resource ids in a DuaVeSurelerParameters. The starter writes
 * each field to an extra, and onCreate reads them back, treats 0 or -1 as absent, and shows or
 * hides each view to match. The views are the title, the text, Arabic text in the Quran font, an
 * image that either shares the Arabic text's place behind a toggle or stands alone below, sound
 * controls driven through MyMediaPlayer, a video button and sharing. The button handlers keep the
 * icons in step with the player's state, and onDestroy calls the player's destroy.
 */
package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;
import com.cytanex.duavesureler.activities.base.BaseActivityVideo;

import timber.log.Timber;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One dua, sura or topic page, given by a DuaVeSurelerParameters: title, text, the Arabic text and
 * an image of it (a toggle picks which one shows), or an image alone below the text, with sound,
 * video, share and text size buttons. Views and clicks are bound by DuaVeSurelerActivity_ViewBinding.
 */
public class DuaVeSurelerActivity extends BaseActivityBannerAds {

    /**
     * Extra keys, one per DuaVeSurelerParameters field.
     */
    private static final String TITLE = "titleId";
    private static final String CONTENT = "contentTextId";
    private static final String DRAWABLE = "drawableId";
    private static final String ARABIC = "arabicId";
    private static final String SOUND = "soundId";
    private static final String VIDEO = "videoLink";

    TextView tv_title;
    TextView tv_content;
    TextView tv_contentAr;
    TextView tv_arabicTitle;
    TextView tv_toolbar;
    ImageView iv_image;
    ImageView iv_rekatTable;
    ImageButton btn_playPuseSound;
    ImageButton btn_StopSound;
    ImageButton btn_loopSound;
    ImageButton btn_PlayVideo;
    LinearLayout btn_share_content;
    AdView adView;
    RadioGroup toggleButtonArabicTextImage;
    View toggleViewTextImage;

    DuaVeSurelerParameters parameters;
    /**
     * Null when the page has no sound; each sound handler returns early then.
     */
    MyMediaPlayer myMediaPlayer;
    /**
     * Created only when an image is shown; it adds pinch-zoom and panning to that image.
     */
    PhotoViewAttacher mAttacher;

    /**
     * The parameters travel as extras, so the page survives the process being recreated.
     */
    public static void StartDuaVeSurelerActivity(Context context, DuaVeSurelerParameters parameters) {
        // Does nothing when either argument is null.
        if (context == null || parameters == null) return;
        Intent intent = new Intent(context, DuaVeSurelerActivity.class);
        intent.putExtra(TITLE, parameters.titleId);
        intent.putExtra(CONTENT, parameters.contentTextId);
        intent.putExtra(DRAWABLE, parameters.drawableId);
        intent.putExtra(ARABIC, parameters.arabicId);
        intent.putExtra(SOUND, parameters.soundId);
        intent.putExtra(VIDEO, parameters.videoLink);
        context.startActivity(intent);
    }

    /**
     * Both 0 and -1 mean absent: drawableId defaults to -1 when read back, the others to 0.
     */
    private static boolean isSet(int resId) {
        return resId != 0 && resId != -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.activity_dua_ve_sureler);
        // Binding must follow setContentView, since the views it looks up come from that layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        parameters = new DuaVeSurelerParameters();
        parameters.titleId = intent.getIntExtra(TITLE, 0);
        parameters.contentTextId = intent.getIntExtra(CONTENT, 0);
        parameters.drawableId = intent.getIntExtra(DRAWABLE, -1);
        parameters.arabicId = intent.getIntExtra(ARABIC, 0);
        parameters.soundId = intent.getIntExtra(SOUND, 0);
        parameters.videoLink = intent.getStringExtra(VIDEO);

        if (isSet(parameters.titleId)) {
            // The title goes to both the toolbar and the page heading.
            tv_toolbar.setText(parameters.titleId);
            tv_title.setText(parameters.titleId);
        }
        if (isSet(parameters.contentTextId)) tv_content.setText(parameters.contentTextId);

        boolean hasArabic = isSet(parameters.arabicId);
        boolean hasImage = isSet(parameters.drawableId);
        if (hasArabic) {
            tv_contentAr.setText(parameters.arabicId);
            try {
                Typeface quranFont = ResourcesCompat.getFont(this, R.font.kurankerimfontabay);
                tv_contentAr.setTypeface(quranFont);
            } catch (Exception ex) {
                Timber.e(ex);
            }
        } else {
            // Without Arabic text, its heading is hidden along with it.
            tv_arabicTitle.setVisibility(View.GONE);
            tv_contentAr.setVisibility(View.GONE);
        }

        // With Arabic text the image is a picture of it and shares its place; otherwise it stands
        // below the text (e.g. the rakat table).
        ImageView imageView = hasArabic ? iv_image : iv_rekatTable;
        // Both start hidden so the one not chosen stays hidden; e.g. a page with an image but no
        // Arabic shows iv_rekatTable only.
        iv_image.setVisibility(View.GONE);
        iv_rekatTable.setVisibility(View.GONE);
        if (hasImage) {
            imageView.setImageResource(parameters.drawableId);
            imageView.setVisibility(View.VISIBLE);
            mAttacher = new PhotoViewAttacher(imageView);
        }
        if (hasArabic && hasImage) {
            toggleButtonArabicTextImage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    showArabicImage(checkedId == R.id.rb_arabicImage);
                }
            });
            // Applies the toggle's initial checked state, so the views match before any tap.
            showArabicImage(toggleButtonArabicTextImage.getCheckedRadioButtonId() == R.id.rb_arabicImage);
        } else {
            // With only one of Arabic text and image there is nothing to switch.
            toggleViewTextImage.setVisibility(View.GONE);
        }

        if (isSet(parameters.soundId)) {
            myMediaPlayer = new MyMediaPlayer(this, parameters.soundId);
            // When playback ends, the button goes back to its play icon.
            myMediaPlayer.setOnCompletion(new MyMediaPlayer.MyOnCompletion() {
                @Override
                public void completed() {
                    btn_playPuseSound.setImageResource(R.drawable.btn_play);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the space the buttons take in the layout.
            btn_playPuseSound.setVisibility(View.INVISIBLE);
            btn_StopSound.setVisibility(View.INVISIBLE);
            btn_loopSound.setVisibility(View.INVISIBLE);
        }
        if (parameters.videoLink == null || parameters.videoLink.isEmpty()) {
            btn_PlayVideo.setVisibility(View.INVISIBLE);
        }

        btn_share_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The subject is the title plus a line break; the body is the plain text of the
                // content, without the Arabic.
                share.putExtra(Intent.EXTRA_SUBJECT, tv_title.getText() + "\n");
                share.putExtra(Intent.EXTRA_TEXT, tv_content.getText().toString());
                startActivity(Intent.createChooser(share, getString(R.string.txt_bununla_paylas)));
            }
        });
    }

    /**
     * Only one of the Arabic image and the Arabic text shows at a time.
     */
    void showArabicImage(boolean image) {
        iv_image.setVisibility(image ? View.VISIBLE : View.GONE);
        tv_contentAr.setVisibility(image ? View.GONE : View.VISIBLE);
    }

    void button_playPauseSoundClicked() {
        if (myMediaPlayer == null) return;
        // The icon shows what the next tap will do: play while paused, pause while playing.
        if (myMediaPlayer.isPlaying()) {
            btn_playPuseSound.setImageResource(R.drawable.btn_play);
            myMediaPlayer.pause();
        } else {
            btn_playPuseSound.setImageResource(R.drawable.btn_pause);
            myMediaPlayer.play();
        }
    }

    void button_stopSoundClicked() {
        if (myMediaPlayer == null) return;
        myMediaPlayer.stop();
        // Resets the icon so the next tap starts playback.
        btn_playPuseSound.setImageResource(R.drawable.btn_play);
    }

    void button_loopSoundClicked() {
        if (myMediaPlayer == null) return;
        // Toggles looping and shows the active repeat icon while looping is on.
        if (myMediaPlayer.isLooping()) {
            myMediaPlayer.stopLooping();
            btn_loopSound.setImageResource(R.drawable.btn_repeat);
        } else {
            myMediaPlayer.loop();
            btn_loopSound.setImageResource(R.drawable.btn_repeat_active);
        }
    }

    void button_playVideoClicked() {
        // Sound and video don't play together.
        button_stopSoundClicked();
        // The link is passed as stored; the button stays visible only when the link is non-empty.
        BaseActivityVideo.StartVideoActivity(this, parameters.videoLink);
    }

    void button_buyutClicked() {
        // getTextSize is in pixels, so the size is set back in pixels: each tap adds 2 px to both
        // texts, e.g. 42 becomes 44.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() + 2);
        tv_contentAr.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_contentAr.getTextSize() + 2);
    }

    void button_kucultClicked() {
        // The mirror of button_buyutClicked, taking 2 px off both texts.
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_content.getTextSize() - 2);
        tv_contentAr.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_contentAr.getTextSize() - 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Plays the reverse of the slide used when the page opens.
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only when the page had sound.
        if (myMediaPlayer != null) myMediaPlayer.destroy();
    }
}
