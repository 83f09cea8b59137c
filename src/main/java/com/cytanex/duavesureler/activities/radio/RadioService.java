package com.cytanex.duavesureler.activities.radio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays one radio stream at a time with the platform MediaPlayer and reports every status change
 * through StaticEventDistributor. RadioManager binds it; it lives as long as a binding holds it.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
    public static final String ERROR = "PlaybackStatus_ERROR";

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private RadioStream stream;
    private String status = STOPPED;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * A new url starts that stream. The same url pauses while playing, resumes while paused,
     * gives up while still loading, and starts again after a stop or an error.
     */
    public void playOrPause(RadioStream newStream) {
        if (newStream == null || newStream.getUrl() == null) return;
        if (stream == null || !newStream.getUrl().equals(stream.getUrl())) {
            play(newStream);
        } else if (PLAYING.equals(status)) {
            player.pause();
            setStatus(PAUSED);
        } else if (PAUSED.equals(status)) {
            player.start();
            setStatus(PLAYING);
        } else if (LOADING.equals(status)) {
            stop();
        } else {
            play(newStream);
        }
    }

    public void stop() {
        release();
        setStatus(STOPPED);
    }

    private void play(RadioStream newStream) {
        release();
        stream = newStream;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(newStream.getUrl());
            player.prepareAsync();
            setStatus(LOADING);
        } catch (IOException | RuntimeException e) {
            release();
            setStatus(ERROR);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        StaticEventDistributor.onAudioSessionId(mp.getAudioSessionId());
        setStatus(PLAYING);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        setStatus(ERROR);
        return true;
    }

    /** A live stream that ends has dropped. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setStatus(String newStatus) {
        status = newStatus;
        StaticEventDistributor.onEvent(newStatus);
    }

    public RadioStream getStream() {
        return stream;
    }

    public boolean isPlaying() {
        return PLAYING.equals(status);
    }

    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    /** MediaPlayer reports no stream titles, so there is never anything on air to show. */
    public Metadata getMetaData() {
        return null;
    }
}
