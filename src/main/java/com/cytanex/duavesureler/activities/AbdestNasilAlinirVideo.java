/*
 * Plays one fixed YouTube video full screen. onCreate sets the layout and starts initializing the
 * player view, passing the key and this activity as the callback listener. The player then calls
 * exactly one of the two callbacks: on failure a toast shows a localized message with the reason
 * appended, and on success the video is loaded.
 */
package com.cytanex.duavesureler.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.cytanex.duavesureler.R;

public class AbdestNasilAlinirVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    String analyticsScreenName = "";

    /**
     * This holds the same id as ABDEST_VIDEO_ID in BaseActivityVideo, so that generic player can
     * show the same video.
     */
    private static final String VIDEO    = "L_f3ridy5_Q";

    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abdest_nasil_alinir_video);

        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // Initialization is asynchronous: nothing plays until onInitializationSuccess runs.
        playerView.initialize(DEVELOPER_KEY, this);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // The reason's text is appended directly to the localized message, with no separator added
        // here.
        Toast.makeText(this, getString(R.string.toast_youtube_connection_error)+ errorReason.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // wasRestored is true when the player restores its previous state, for example after a
        // rotation. Calling loadVideo again then would restart playback from the beginning.
        if (!wasRestored) {
            player.loadVideo(VIDEO);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The name is re-read on every start and holds the activity's class name relative to the
        // package.
        analyticsScreenName = this.getLocalClassName();

    }
}
