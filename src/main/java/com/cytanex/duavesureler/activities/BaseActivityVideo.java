package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cytanex.duavesureler.R;

/**
 * Plays any YouTube video chosen by the caller. StartVideoActivity puts the id into the launching
 * intent under KEY_VIDEO_ID, and onCreate reads it into sentVideoLink before initializing the
 * player view. onInitializationSuccess then loads that id, unless the player restored earlier
 * state. The order in onCreate matters: the id must be read before initialize is called, because
 * the success callback relies on sentVideoLink. Failure shows a toast with a localized message
 * followed by the reason. The public constants are ready-made ids for callers to pass in.
 */
public class BaseActivityVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Pass one of these constants as video_key, for example StartVideoActivity(context,
     * BARIK_VIDEO_ID). ABDEST_VIDEO_ID is the same id that AbdestNasilAlinirVideo plays.
     */
    public static final String BARIK_VIDEO_ID   = "7LI294Qqjmo";
            public static final String TIN_VIDEO_ID   = "FOKgsX12GlU";
            public static final String FATIHA_VIDEO_ID   = "v8b60e8miOI";
            public static final String AYETELKURSI_VIDEO_ID   = "mn9BmAwuVuo";
            public static final String IHLAS_VIDEO_ID   = "I9mlH3czVMc";
            public static final String KEVSER_VIDEO_ID   = "8AEWmxXCgP4";
            public static final String KAFIRUN_VIDEO_ID   = "u2uJUIHUTf4";
            public static final String MAUN_VIDEO_ID   = "s1LMlfNuGhg";
            public static final String KUNUT1_VIDEO_ID   = "PV5gTPfXr08";
            public static final String KUNUT2_VIDEO_ID  = "ySNt8l7fma0";
            public static final String ZILZAL_VIDEO_ID   = "QeVshEyQZl8";
            public static final String HUMEZE_VIDEO_ID   = "TObD_vxr1sw";
            public static final String FIL_VIDEO_ID   = "6tSACTFbb2A";
            public static final String GUREYS_VIDEO_ID  = "CAMudk66osU";
            public static final String HASR_VIDEO_ID   = "jm7QIrLwgjg";
            public static final String NASR_VIDEO_ID   = "2NN4oo_zCh8";
            public static final String INSIRAH_VIDEO_ID   = "ywl_Svb0XFw";
            public static final String ASR_VIDEO_ID   = "QSOZR01y5A4";
            public static final String TEKASUR_VIDEO_ID   = "oTXh17Yp_cI";
            public static final String BEYYINE_VIDEO_ID   = "Fier--xYnF0";
            public static final String ALAK_VIDEO_ID   = "pB_vgp4HhU4";
            public static final String KADIR_VIDEO_ID   = "BmwwtJ2KmRA";
            public static final String DUHA_VIDEO_ID   = "EffbHKIeW6Y";
            public static final String SALLI_VIDEO_ID   = "KcqpBvI0v9A";
            public static final String SUBHANEKE_VIDEO_ID   = "d5CDKvyNQJg";
            public static final String RABBENA_VIDEO_ID    = "RcYzZG7X9u8";
            public static final String HUVALLAHULLEZI_VIDEO_ID   = "KdonK-JzvwM";
            public static final String AMENTU_VIDEO_ID   = "M43mVDeYS38";
            public static final String AMENERRASULU_VIDEO_ID = "Y3oKFbJyA3Y";
            public static final String TEBBET_VIDEO_ID = "I5EVCUJ9RR0";
            public static final String KARIYA_VIDEO_ID = "N2RiqHsE2aE";
            public static final String NAS_VIDEO_ID = "Q81Ttk_bivk";
            public static final String FELAK_VIDEO_ID = "fr7MQOOJl08";
            public static final String ABDEST_VIDEO_ID = "L_f3ridy5_Q";
            public static final String ADIYAT_VIDEO_ID = "Qp-Jvhr17gg";
            public static final String RABBENAFIRLI_VIDEO_ID = "kSn_FEWxXt0";
    /**
     * Stays empty until onCreate copies in the id from the intent.
     */
    private String sentVideoLink = "";
    private String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * StartVideoActivity writes this extra and onCreate reads it. If the key changes on only one
     * side, onCreate gets null.
     */
    private static final String KEY_VIDEO_ID = "vid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        // This relies on the intent carrying extras, as StartVideoActivity ensures. An intent with
        // no extras makes getExtras() return null, and this line throws.
        sentVideoLink = getIntent().getExtras().getString(KEY_VIDEO_ID);

        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The player reports back asynchronously through the two callbacks below, using this
        // activity as listener.
        playerView.initialize(DEVELOPER_KEY, this);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, getString(R.string.toast_youtube_connection_error) + errorReason.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its earlier video and position, so the id is loaded only on a
        // fresh initialization.
        if (!wasRestored) {
            player.loadVideo(sentVideoLink);
        }
    }


    /**
     * A null context is ignored without error. Any string is accepted as the id, and only the
     * player checks it, when it tries to load.
     */
    public static void StartVideoActivity(Context context, String video_key) {

        if (context != null) {
            Intent intent = new Intent(context, BaseActivityVideo.class);
            intent.putExtra(KEY_VIDEO_ID, video_key);
            context.startActivity(intent);
        }
    }
}
