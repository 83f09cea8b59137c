/* Stand-in for the Google Mobile Ads SDK's RewardedAd (see AdRequest): none is ever loaded. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
