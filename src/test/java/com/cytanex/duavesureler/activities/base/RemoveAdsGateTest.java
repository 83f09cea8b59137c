package com.cytanex.duavesureler.activities.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.util.MbAdManager;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The remove-ads gate: the "vip" flag in my_prefs_name decides whether a banner screen asks for ads. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsGateTest {

    /** A banner screen as the app's layouts make them: the AdView inside the ad frame. */
    public static class BannerScreen extends BaseActivityBannerAds {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_adView);
            AdView adView = new AdView(this);
            adView.setId(R.id.adView);
            frame.addView(adView);
            setContentView(frame);
        }
    }

    private static void setVip(boolean vip) {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs_name", Context.MODE_PRIVATE)
                .edit().putBoolean("vip", vip).commit();
    }

    @Test
    public void bannerIsRequestedOnlyWithoutVip() {
        setVip(false);
        int interstitialRequests = MbAdManager.Companion.getAdInterstitialCounter();
        ActivityController<BannerScreen> controller = Robolectric.buildActivity(BannerScreen.class).setup();
        BannerScreen screen = controller.get();
        // Requested: the stand-in answers "no fill" and the base class folds the banner away.
        assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_adView).getVisibility());
        assertEquals(interstitialRequests + 1, MbAdManager.Companion.getAdInterstitialCounter());

        // Ads removed while the screen was away: on return the frame is hidden.
        setVip(true);
        controller.pause().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.frame_adView).getVisibility());

        // A VIP screen asks for nothing: the banner never gets an answer and no interstitial is counted.
        BannerScreen vipScreen = Robolectric.buildActivity(BannerScreen.class).setup().get();
        assertEquals(View.VISIBLE, vipScreen.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, vipScreen.findViewById(R.id.frame_adView).getVisibility());
        assertEquals(interstitialRequests + 1, MbAdManager.Companion.getAdInterstitialCounter());
    }
}
