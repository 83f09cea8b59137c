/*
 * Plays one fixed YouTube video through the YouTube Android Player API. onCreate inflates the
 * layout and starts initializing the player view, with this activity as the listener. The library
 * then calls back either onInitializationSuccess, which loads the video, or
 * onInitializationFailure, which shows a toast with the reason.
 */
package com.cytanex.duavesureler.activities.abdest;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cytanex.duavesureler.R;

public class AbdestNasilAlinirVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {


    private static final String VIDEO = "L_f3ridy5_Q";
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    String analyticsScreenName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abdest_nasil_alinir_video);

        YouTubePlayerView youtubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);

        youtubeView.initialize(DEVELOPER_KEY, this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, getString(R.string.toast_youtube_connection_error) + result.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // wasRestored is true when the player brought back its own state, for example after a
        // rotation, so loading again here would restart the video from the beginning.
        if (!wasRestored) {
            player.loadVideo(VIDEO);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        analyticsScreenName = getLocalClassName();
    }
}
