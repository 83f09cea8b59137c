/*
 * Generic YouTube player screen that plays whichever video id it was started with.
 * StartVideoActivity puts the id into the intent under KEY_VIDEO_ID, and onCreate reads it into
 * sentVideoLink before starting player initialization. onInitializationSuccess then loads that id,
 * so the id has to be stored before initialize is called, which the order of steps in onCreate
 * ensures. The public constants are ids that callers can pass to StartVideoActivity.
 */
package com.cytanex.duavesureler.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cytanex.duavesureler.R;

public class BaseActivityVideo extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {

    /**
     * Intent extra key that StartVideoActivity writes and onCreate reads; both must use this same
     * value.
     */
    private static final String KEY_VIDEO_ID = "vid";

    /**
     * Video ids for callers of StartVideoActivity. The same set is declared in
     * BaseActivityVideoHuawei, so an id changed here must also be changed there to keep both
     * players in step.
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

    private String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Holds the id read from the launching intent; it starts empty and is replaced in onCreate
     * before the player can call back.
     */
    private String sentVideoLink = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_activity);


        // getExtras() returns null when the intent carries no extras, so this screen must be
        // opened through StartVideoActivity or another intent that sets KEY_VIDEO_ID.
        sentVideoLink = getIntent().getExtras().getString(KEY_VIDEO_ID);

        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);

        youTubeView.initialize(DEVELOPER_KEY, this);


    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        // The failure reason from the library is appended to the localized error text, so the user
        // sees why the player could not start.
        Toast.makeText(this, getString(R.string.toast_youtube_connection_error) + result.toString(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // Skip reloading when the player restored its own state, so a rotation does not restart
        // playback.
        if (!wasRestored) {
            player.loadVideo(sentVideoLink);
        }
    }


    public static void StartVideoActivity(Context mContext, String VideoLink) {

        // A null context is ignored and no activity starts.
        if (mContext != null) {
            Intent intent = new Intent(mContext, BaseActivityVideo.class);
            intent.putExtra(KEY_VIDEO_ID, VideoLink);
            mContext.startActivity(intent);
        }

    }
}
