/*
 * Gives fragments a banner loader and two action bar title setters. loadBannerAd finds R.id.adView
 * in the given view and lets the load result set its visibility, and the title setters reach the
 * hosting activity's support action bar.
 */
package com.cytanex.duavesureler.activities;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cytanex.duavesureler.R;

public class BaseFragmentWithAds extends Fragment
{
    /**
     * Returns quietly when either the view or its adView is missing.
     */
    public void loadBannerAd(View view) {
        if ( view == null ) {
            return;
        }
        final AdView mAdView = (AdView) view.findViewById(R.id.adView);
        if ( mAdView == null ) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Shows the banner when it loads and collapses it with GONE when loading fails.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE );
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

        });
    }

    public void setActionbarTitle(String title)
    {
        // Any exception is printed and dropped, for example a ClassCastException when the host is
        // not an AppCompatActivity, or a NullPointerException when there is no action bar or no
        // attached activity.
        try    {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionbarTitleByID(int titleId)
    {
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(titleId);
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
}
