/*
 * Full-screen activity that plays a live stream in an embedded YouTube player, taking the first
 * entry YoutubeVideoManager parsed from its JSON. onCreate starts a new fetch, then either builds
 * the player layout when the network is up or shows a blocking no-internet dialog whose OK button
 * closes the activity. Once the player reports ready, it loads the video only if the entry is
 * marked active; otherwise a dialog announces an update and simply dismisses itself. The player
 * follows the activity lifecycle as an observer and is released in onDestroy.
 */
package com.cytanex.duavesureler.activities.kabe;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds;

import timber.log.Timber;

public class LiveKaba2 extends BaseActivityBannerAds {
    ImageView iv_back;
    YouTubePlayerView youTubePlayerView;
    /**
     * Set in onCreate; the onReady callback reads it without a null check, which holds because the
     * player is initialised only after the null check below.
     */
    YoutubeUrl youtubeUrl;
    /**
     * Holds whichever dialog was shown last; the offline dialog and both update dialogs write
     * here.
     */
    MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slide-in transition for entering; onPause applies the mirrored pair for leaving.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        try {
            // A failure to go full screen is only logged and does not stop the screen from
            // opening.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
        // The fetch runs on its own thread, so getUrls below reads whatever an earlier fetch
        // stored; on a first visit that may still be nothing, which leads to the toast path.
        YoutubeVideoManager.getInstance().getJsonAsync();
        if (MyApp.isNetworkAvailable(LiveKaba2.this)) {
            if (YoutubeVideoManager.getInstance() != null) {
                setContentView(R.layout.activity_youtube_live_video);
                youtubeUrl = YoutubeVideoManager.getInstance().getUrls();
                // Without a URL there is nothing to play, so the activity closes before any player
                // is created.
                if (youtubeUrl == null || youtubeUrl.getVideo_url() == null) {
                    Toast.makeText(LiveKaba2.this, getString(R.string.internet_page_refresh), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    // Returning here keeps the player and back button from being set up on a
                    // closing activity.
                    return;
                }
                initYouTubePlayerView();
                iv_back = findViewById(R.id.iv_back);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }

        } else {

            // The dialog cannot be cancelled, so its OK button is the only way out, and it closes
            // the activity as well.
            dialog = new MaterialDialog.Builder(LiveKaba2.this)
                    .title(R.string.dialog_no_internet_title)
                    .cancelable(false)
                    .iconRes(android.R.drawable.ic_dialog_alert)
                    .content(R.string.txt_you_need_internet)
                    .positiveText(R.string.tamam)
                    .positiveColor(Color.WHITE)
                    .backgroundColor(Color.DKGRAY)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            onBackPressed();
                        }
                    })
                    .show();
            dialog.show();
        }
    }




    private void initYouTubePlayerView() {
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering as a lifecycle observer lets the player view follow the activity's pause,
        // resume and destroy states.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {


                // The video loads from 0 seconds only when the entry is marked active and has a
                // URL. An entry without stream_active counts as inactive.
                if (Boolean.TRUE.equals(youtubeUrl.getStream_active()) && youtubeUrl.getVideo_url() != null) {
                    youTubePlayer.loadVideo(youtubeUrl.getVideo_url(), 0);

                } else if (!Boolean.TRUE.equals(youtubeUrl.getStream_active())) {
                    dialog = new MaterialDialog.Builder(LiveKaba2.this)
                            .title(R.string.dialog_title_stream_update)
                            .cancelable(false)
                            .iconRes(android.R.drawable.ic_dialog_alert)
                            .content(R.string.youtube_video_updating)
                            .positiveText(R.string.tamam)
                            .positiveColor(Color.WHITE)
                            .neutralColor(Color.WHITE)
                            .backgroundColor(Color.DKGRAY)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);

                                    dialog.dismiss();
                                }
                            })
                            .show();
                    dialog.show();
                } else {
                    dialog = new MaterialDialog.Builder(LiveKaba2.this)
                            .title(R.string.dialog_title_stream_update)
                            .cancelable(false)
                            .iconRes(android.R.drawable.ic_dialog_alert)
                            .content(R.string.youtube_video_updating)
                            .positiveText(R.string.tamam)
                            .positiveColor(Color.WHITE)
                            .neutralColor(Color.WHITE)
                            .backgroundColor(Color.DKGRAY)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);

                                    dialog.dismiss();
                                }
                            })
                            .show();
                    dialog.show();

                }


            }
        });
    }


    /**
     * The player stays alive while paused (it follows the lifecycle as an observer), so coming
     * back plays again; it is released in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Reverses the entry animation: pull_in_left/push_out_right mirror the
        // pull_in_right/push_out_left set in onCreate.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * The player is set up only in the online path, so release sits behind the network check that onCreate makes.
     * The catch absorbs any failure during release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MyApp.isNetworkAvailable(LiveKaba2.this)) {
            try {

                youTubePlayerView.release();
            } catch (Exception ignored) {
                Timber.e(ignored);
            }
        }
    }

}
