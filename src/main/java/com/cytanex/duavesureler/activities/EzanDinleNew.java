package com.cytanex.duavesureler.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cytanex.duavesureler.Admob.BaseActivity;
import com.cytanex.duavesureler.CheckInApp.EasySharedPreferences;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;

/**
 * Plays one of five bundled audio files, chosen by radio button, with play/pause, stop and loop
 * controls; it may also show an interstitial ad on resume.
 */
public class EzanDinleNew  extends BaseActivity {

    //Audio Manager of Activity
    public MyMediaPlayer myMediaPlayer;
    // flag which indicates whether activity's audio is playing or not
    boolean isPlaying = false;

    @BindView(R.id.btn_StopSound) ImageButton btn_StopSound;
    @BindView(R.id.btn_loopSound) ImageButton btn_loopSound;
    @BindView(R.id.btn_playPuseSound) ImageButton btn_playPuseSound;
    @BindView(R.id.btn_radio_sabah) RadioButton btn_radio_sabah;
    @BindView(R.id.btn_radio_ogle) RadioButton btn_radio_ogle;
    @BindView(R.id.btn_radio_ikindi) RadioButton btn_radio_ikindi;
    @BindView(R.id.btn_radio_aksam) RadioButton btn_radio_aksam;
    @BindView(R.id.btn_radio_yatsi) RadioButton btn_radio_yatsi;


    @Override
    public void onBackPressed() {
        // The player is released on back press, after the activity has started finishing;
        // other ways of leaving release it in onDestroy.
        super.onBackPressed();
        //stop sound & destory when user press back button
        if (myMediaPlayer !=null) {
            myMediaPlayer.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter animation; onPause sets the matching exit animation.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

        // getSupportActionBar() can return null when the theme has no action bar, so a failure
        // here is logged and ignored.
        try {
            this.getSupportActionBar().setTitle(R.string.txt_ezan_dinle);
        } catch (Exception ig) {
            ig.printStackTrace();
        }

        setContentView(R.layout.ezan_dinle_new);

        // Obtain the shared Tracker instance.
        mTracker = ((MyApp) getApplication()).getDefaultTracker();
        screenName = "Ezan D\u0130nle";
        Log.i("SCREENNAME", "Setting screen name: " + screenName);

        // Must run after setContentView, because the generated binding looks the views up in the
        // window and throws if any is missing.
        ButterKnife.bind(this);


        // In order to play ogle default
        myMediaPlayer = new MyMediaPlayer(EzanDinleNew.this, R.raw.ogle);
        // Only this first player gets the completion listener that resets the play icon; players
        // created in setMyyMediaPlayer get none.
        myMediaPlayer.setOnCompletion(new MyMediaPlayer.MyOnCompletion() {
            @Override
            public void completed() {
                try {
                    btn_playPuseSound.setImageResource(R.drawable.btn_play);
                } catch (Exception ignored) {
                    // the view may no longer be available
                }
            }
        });


        // Only created here; loading happens in onResume, which always runs after onCreate, so the
        // field is set by then.
        mInterstitialAd = newInterstitialAd();

    }
    //Play or Pause Button Clicked Method
    @OnClick(R.id.btn_playPuseSound) void button_playPauseSoundClicked() {

        if (myMediaPlayer.isPlaying()) {
            // keep the current player so that it is paused below
        // Sabah radio button check
        } else if (btn_radio_sabah.isChecked()) {
            // With a radio checked and nothing playing, the click builds a fresh player for that
            // file.
            if(myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
                setMyyMediaPlayer(this, (R.raw.sabah));
            }
            else {
                setMyyMediaPlayer(this, (R.raw.sabah));
            }
            //Ogle radio button check
        } else if (btn_radio_ogle.isChecked()) {
            if(myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
                setMyyMediaPlayer(this, R.raw.ogle);
            }
            else {
                setMyyMediaPlayer(this, R.raw.ogle);
            }
            //Ikindi radio button check
        } else if (btn_radio_ikindi.isChecked()) {
            if(myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
                setMyyMediaPlayer(this, R.raw.ikindi);
            }
            else {
                setMyyMediaPlayer(this, R.raw.ikindi);
            }
            //Aksam radio button check
        } else if (btn_radio_aksam.isChecked()) {
            if(myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
                setMyyMediaPlayer(this, R.raw.aksam);
            }
            else {
                setMyyMediaPlayer(this, R.raw.aksam);
            }
            //Yatsi radio button check
        } else if (btn_radio_yatsi.isChecked()) {
            if(myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
                setMyyMediaPlayer(this, R.raw.yatsi);
            }
            else {
                setMyyMediaPlayer(this, R.raw.yatsi);
            }
        }

        // This checks the player just created above, or the existing one if it is playing or no
        // radio button is checked.
        if(myMediaPlayer.isPlaying()) {
            btn_playPuseSound.setImageResource(R.drawable.btn_play);
            myMediaPlayer.pause();
        } else {
            myMediaPlayer.play();
        }
    }

    // Replaces the player with a new one for the chosen audio
    public void setMyyMediaPlayer(Context context, int file){
        // The old player is released here, and its loop setting is carried over to the new one.
        boolean wasLooping = false;
        if (this.myMediaPlayer != null) {
            wasLooping = this.myMediaPlayer.isLooping();
            this.myMediaPlayer.destroy();
        }
        this.myMediaPlayer = new MyMediaPlayer(context,file);
        if (wasLooping) {
            this.myMediaPlayer.loop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myMediaPlayer != null) {
            myMediaPlayer.destroy();
            myMediaPlayer = null;
        }
    }

    //Stop Button Clicked Method
    @OnClick(R.id.btn_StopSound) void button_stopSoundClicked() {
        myMediaPlayer.stop();
        btn_playPuseSound.setImageResource(R.drawable.btn_play);
    }

    //Repeat Button Clicked Method
    @OnClick(R.id.btn_loopSound) void button_loopSoundClicked() {
        // The loop state belongs to the current player, and the icon is switched to match it.
        if(myMediaPlayer.isLooping()){
            myMediaPlayer.stopLooping();
            btn_loopSound.setImageResource(R.drawable.btn_repeat);
        }else{
            myMediaPlayer.loop();
            btn_loopSound.setImageResource(R.drawable.btn_repeat_active);
        }
    }


    InterstitialAd mInterstitialAd;
    private Tracker mTracker;
    String screenName;

    /**
     * The ad is shown as soon as it finishes loading; failures and closing are ignored, so nothing
     * reloads it.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        // Load an interstitial
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter is shared statically through HomeActivity and grows on every resume. For
        // users who are not VIP, an ad loads on the 10th, 20th, 30th… resume.
        HomeActivity.adCounterforShowingAds++;
        if (!EasySharedPreferences.isVipUser(EzanDinleNew.this)) {
            if (HomeActivity.adCounterforShowingAds % 10 == 0) {
                loadInterstitial();
            }
        }
        // Set screen name.
        mTracker.setScreenName("Activity :" + screenName);

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
