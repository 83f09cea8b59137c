/*
 * Plays a single raw audio resource through one Android MediaPlayer and tracks pause, resume and
 * loop state around it. play() picks one of three paths: create a player, resume a paused one at
 * its saved position, or rebuild and restart it through the private play(int). The private
 * play(int) always releases the current player, creates a fresh one and attaches a completion
 * listener. That listener either restarts the track when looping is on, or rewinds it and notifies
 * the MyOnCompletion callback. Call destroy() when done; the next play() then builds a new player.
 */
package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.media.MediaPlayer;

public class MyMediaPlayer {

    private static final String TAG_DEBUG = "MBH";

    /**
     * Callback for when playback ends with looping off; it is not called on each pass of a loop.
     */
    interface MyOnCompletion {
        void completed();
    }

    private MediaPlayer mediaPlayer;
    private Context context;
    private boolean isPaused = false;
    /**
     * Set by the constructor; every player this class builds is created from this raw resource id.
     */
    private int fileRawId = -1;
    /**
     * -1 means no saved position; pause() records the real position and a finished track stores 0.
     */
    private int pausedPosition = -1;
    private boolean shouldLood = false;

    private MyOnCompletion onCompletion = null;

    public MyMediaPlayer(Context context, int r_id) {
        this.fileRawId = r_id;
        this.context = context;
    }

    public void setOnCompletion(MyOnCompletion onCompletion) {
        this.onCompletion = onCompletion;
    }

    /**
     * Returns false only when a player exists and is already playing. Every other path returns
     * true, even if the private play(int) swallowed an exception.
     */
    public boolean play() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                // isPaused is also set by the completion listener with position 0, so after a
                // non-looping track ends, play() restarts it from the beginning on the same
                // player.
                if (isPaused) {
                    mediaPlayer.seekTo(pausedPosition);
                    mediaPlayer.start();
                    pausedPosition = -1;
                    isPaused = false;
                    return true;
                } else {
                    play(fileRawId);
                    return true;
                }
            }
        } else {
            // The player created here is released at once and replaced inside play(fileRawId),
            // which is where the completion listener gets attached.
            mediaPlayer = MediaPlayer.create(context, fileRawId);
            play(fileRawId);
            return true;
        }

        return false;
    }

    public void pause() {

        // Guards against a second pause overwriting the saved position while the player is already
        // paused.
        if (isPaused) {
            return;
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // The position is read after pausing, so resume continues from where the audio
            // actually stopped.
            pausedPosition = mediaPlayer.getCurrentPosition();
            isPaused = true;
        }
    }

    /**
     * Does nothing unless a player exists and is idle. Any exception from release, create or start
     * is caught and dropped.
     */
    private void play(int fileId) {

        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {

                try {
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(context, fileId);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            // shouldLood is read when each playback ends, so calling loop() or
                            // stopLooping() mid-track changes what happens at the end of that
                            // track.
                            if (shouldLood) {
                                mediaPlayer.seekTo(0);
                                mediaPlayer.start();
                            } else {
                                isPaused = true;
                                pausedPosition = 0;
                                if (onCompletion != null) {
                                    onCompletion.completed();
                                }
                            }
                        }
                    });
                    mediaPlayer.start();
                } catch (Exception e) {
                }
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            // Clearing isPaused makes the next play() take the rebuild path instead of seeking a
            // stopped player.
            isPaused = false;
        }
    }

    public void loop() {
        shouldLood = true;
    }

    public boolean isLooping() {
        return shouldLood;
    }

    public void stopLooping() {
        shouldLood = false;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    public void destroy() {
        if (mediaPlayer != null) {
            // After this the field is null, so play() will create a new player rather than touch
            // the released one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
