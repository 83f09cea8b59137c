/*
 * Plays a YouTube video id passed in the intent using the androidyoutubeplayer library instead of
 * the YouTube Player API. It runs inside the banner-ad base activity and has its own toolbar with
 * a back button. StartVideoActivity puts the id in the intent, onCreate reads it into
 * sentVideoLink, and then initYouTubePlayerView registers a listener whose onReady loads that id.
 * The player view observes the activity lifecycle and is released in onDestroy. Slide animations
 * are set on entering in onCreate and on leaving in onPause.
 */
package com.cytanex.duavesureler.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cytanex.duavesureler.R;

import timber.log.Timber;

public class BaseActivityVideoHuawei extends BaseActivityBannerAds {

    ImageView iv_back;
    TextView tv_toolbar;

    /**
     * Same key value as in BaseActivityVideo, but each class reads only the extras written by its
     * own StartVideoActivity.
     */
    private static final String KEY_VIDEO_ID = "vid";

    /**
     * Same ids as in BaseActivityVideo; keep the two lists in step when one changes.
     */
    public static final String ABDEST_VIDEO_ID = "L_f3ridy5_Q";
    public static final String ABDEST_VIDEO_ID_AR = "HMERx-0_Koo";
    public static final String ABDEST_VIDEO_ID_DE = "cd4VopjmcaU";
    public static final String ABDEST_VIDEO_ID_EN = "5KweAf1Z8sY";
    public static final String ADIYAT_VIDEO_ID = "Qp-Jvhr17gg";
    public static final String ALAK_VIDEO_ID = "pB_vgp4HhU4";
    public static final String AMENERRASULU_VIDEO_ID = "Y3oKFbJyA3Y";
    public static final String AMENTU_VIDEO_ID = "M43mVDeYS38";
    public static final String ASR_VIDEO_ID = "QSOZR01y5A4";
    public static final String AYETELKURSI_VIDEO_ID = "mn9BmAwuVuo";
    public static final String BARIK_VIDEO_ID = "7LI294Qqjmo";
    public static final String BEYYINE_VIDEO_ID = "Fier--xYnF0";
    public static final String DUHA_VIDEO_ID = "EffbHKIeW6Y";
    public static final String ETTEHIYATU_VIDEO_ID = "uNMOtpUvkyk";
    public static final String FATIHA_VIDEO_ID = "v8b60e8miOI";
    public static final String FELAK_VIDEO_ID = "fr7MQOOJl08";
    public static final String FIL_VIDEO_ID = "6tSACTFbb2A";
    public static final String GUREYS_VIDEO_ID = "CAMudk66osU";
    public static final String HASR_VIDEO_ID = "jm7QIrLwgjg";
    public static final String HUMEZE_VIDEO_ID = "TObD_vxr1sw";
    public static final String HUVALLAHULLEZI_VIDEO_ID = "KdonK-JzvwM";
    public static final String IHLAS_VIDEO_ID = "I9mlH3czVMc";
    public static final String INSIRAH_VIDEO_ID = "ywl_Svb0XFw";
    public static final String KADIR_VIDEO_ID = "BmwwtJ2KmRA";
    public static final String KAFIRUN_VIDEO_ID = "u2uJUIHUTf4";
    public static final String KARIYA_VIDEO_ID = "N2RiqHsE2aE";
    public static final String KEVSER_VIDEO_ID = "8AEWmxXCgP4";
    public static final String KUNUT1_VIDEO_ID = "PV5gTPfXr08";
    public static final String KUNUT2_VIDEO_ID = "ySNt8l7fma0";
    public static final String MAUN_VIDEO_ID = "s1LMlfNuGhg";
    public static final String NASR_VIDEO_ID = "2NN4oo_zCh8";
    public static final String NAS_VIDEO_ID = "Q81Ttk_bivk";
    public static final String RABBENAFIRLI_VIDEO_ID = "kSn_FEWxXt0";
    public static final String RABBENA_VIDEO_ID = "RcYzZG7X9u8";
    public static final String SALLI_VIDEO_ID = "KcqpBvI0v9A";
    public static final String SUBHANEKE_VIDEO_ID = "d5CDKvyNQJg";
    public static final String TEBBET_VIDEO_ID = "I5EVCUJ9RR0";
    public static final String TEKASUR_VIDEO_ID = "oTXh17Yp_cI";
    public static final String TIN_VIDEO_ID = "FOKgsX12GlU";
    public static final String ZILZAL_VIDEO_ID = "QeVshEyQZl8";

    private String sentVideoLink = "";

    YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the entering slide replaces the default transition
        // for this start.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        setContentView(R.layout.video_activity_huawei);

        // If setting full screen fails, the error is logged and the activity goes on with its
        // normal window.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch(Exception e){
            Timber.e(e);
        }

        // This must run before initYouTubePlayerView, since onReady reads sentVideoLink.
        // getExtras() is null if the intent has no extras, so start this screen through
        // StartVideoActivity.
        sentVideoLink = getIntent().getExtras().getString(KEY_VIDEO_ID);

        iv_back = findViewById(R.id.iv_back);
        tv_toolbar = findViewById(R.id.tv_toolbar);
        // The toolbar title is fixed text, not a string resource, so it is the same in every
        // language.
        tv_toolbar.setText("Video");

        initYouTubePlayerView();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    private void initYouTubePlayerView() {
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer, the view receives the activity's lifecycle events without
        // manual pause or resume calls here.
        getLifecycle().addObserver(youTubePlayerView);

        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts playback at second 0. onReady fires once the embedded player is ready,
                // which is the earliest point where loadVideo has a player to act on.
                youTubePlayer.loadVideo(sentVideoLink, 0);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player follows the lifecycle and is released in onDestroy, so it plays again after
        // a pause. The transition set here is the one for leaving the screen.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the embedded player; youTubePlayerView is assigned in onCreate, so onCreate must
        // have reached initYouTubePlayerView.
        youTubePlayerView.release();
    }


    public static void StartVideoActivity(Context mContext, String VideoLink) {

        // A null context is ignored and no activity starts.
        if (mContext != null) {
            Intent intent = new Intent(mContext, BaseActivityVideoHuawei.class);
            intent.putExtra(KEY_VIDEO_ID, VideoLink);
            mContext.startActivity(intent);
        }

    }
}
