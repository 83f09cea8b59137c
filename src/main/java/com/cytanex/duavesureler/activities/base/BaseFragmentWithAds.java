/*
 * Base fragment that sets up ads once its view exists: VIP users get an MbEmptyAdManager, and
 * everyone else gets an MbGoogleAdManager that at once loads and shows an interstitial and loads
 * the banner inside the fragment's view. The same manager is asked to show an interstitial again
 * on every onResume. loadBannerAd is a standalone banner loader that works on any root view
 * containing R.id.adView. The two title helpers set the host activity's support action bar title
 * and swallow any failure.
 */
package com.cytanex.duavesureler.activities.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.cytanex.duavesureler.R;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;
import com.cytanex.duavesureler.util.MbAdManager;
import com.cytanex.duavesureler.util.MbEmptyAdManager;
import com.cytanex.duavesureler.util.MbGoogleAdManager;

public class BaseFragmentWithAds extends Fragment {

    /**
     * Assigned only in onViewCreated, and onResume dereferences it, so it must be set before the
     * first resume.
     */
    MbAdManager adManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The VIP check runs each time the view is created, so a change in VIP status takes effect
        // on the next view creation.
        if (EasySharedPreferences.isVipUser(requireContext())) {
            adManager = new MbEmptyAdManager();
        }else {
            adManager = new MbGoogleAdManager();
            adManager.loadAndShowInterstitialAd(requireActivity());
            adManager.loadBannerAd(view);
        }

    }

    public void loadBannerAd(View rootView) {

        // Both guards return quietly, so a layout without R.id.adView simply shows no banner.
        if (rootView == null)
            return;


        AdView mAdView = rootView.findViewById(R.id.adView);

        if (mAdView == null)
            return;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener drives visibility: the banner turns VISIBLE once an ad loads and GONE on
        // failure, so an unfilled slot takes no layout space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens; for VIP users the empty
        // manager receives the call.
        adManager.showInterstitialAd(requireActivity());
    }


    public void setActionbarTitle(String title) {
        // If the host is not an AppCompatActivity or has no support action bar, the cast or the
        // null dereference throws, the exception is printed, and the title is left unchanged.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setActionbarTitleByID(int id) {
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
