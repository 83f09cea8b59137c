/*
 * Base activity that picks an ad manager by VIP status and shows or hides a banner. onCreate picks
 * an empty manager for VIP users, and otherwise a Google manager that loads and shows an
 * interstitial at once. onResume runs on every return to the screen: it hides the banner frame for
 * VIP users and otherwise calls loadBannerAd. Both paths call YoutubeVideoManager.getInstance()
 * when the network is up, and they catch and log any exception so a failure there does not stop
 * the activity.
 */
package com.cytanex.duavesureler.activities.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.cytanex.duavesureler.MyApp;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.activities.kabe.YoutubeVideoManager;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.util.MbAdManager;
import com.cytanex.duavesureler.util.MbEmptyAdManager;
import com.cytanex.duavesureler.util.MbGoogleAdManager;

import timber.log.Timber;

public class BaseActivityBannerAds extends BaseActivity {

    MbAdManager adManager;

    FrameLayout frame_adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (EasySharedPreferences.isVipUser(this)) {
            adManager = new MbEmptyAdManager();
        } else {
            adManager = new MbGoogleAdManager();
            adManager.loadAndShowInterstitialAd(this);
        }



        try {
            if (MyApp.isNetworkAvailable(this)) {
                YoutubeVideoManager.getInstance();
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Hooks for subclasses to override; the defaults report an action bar and play no transition.
     */
    protected Boolean hasActionBar() {
        return true;
    }

    protected void activityInAnimation() {
    }

    protected void activityOutAnimation() {
    }

    public void loadBannerAd() {
        final AdView mAdView = findViewById(R.id.adView);
        // Layouts without an adView get no banner, and the method returns quietly instead of
        // failing.
        if (mAdView == null) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad view keeps the visibility its layout declares until the request succeeds
        // (VISIBLE) or fails (GONE), so a failed load leaves no empty space on screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EasySharedPreferences.isVipUser(this)) {
            try {
                // The lookup is guarded because not every layout that uses this base class has
                // frame_adView.
                if (findViewById(R.id.frame_adView) != null) {
                    frame_adView = findViewById(R.id.frame_adView);


                    if (frame_adView.getVisibility() == View.VISIBLE) {
                        frame_adView.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                Log.e("frame_adView_invisible", e.toString());
            }
        } else {
            loadBannerAd();
            try {
                if (MyApp.isNetworkAvailable(this)) {
                    YoutubeVideoManager.getInstance();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

}
