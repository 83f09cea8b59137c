/*
 * Ad manager that does nothing: every load, show and destroy call returns at once without touching
 * the shared interstitial counter.
 */
package com.cytanex.duavesureler.util

import android.app.Activity
import android.content.Context
import android.view.View

/** Empty-Ad-Manager*/
class MbEmptyAdManager : MbAdManager() {

    override fun loadBannerAd(activity: Activity) {
    }

    override fun loadBannerAd(view: View) {
    }

    override fun loadInterstitialAd(context: Context, onLoaded: ((Boolean, Int?) -> Unit)?) {
    }

    override fun showInterstitialAd(activity: Activity) {
    }

    override fun loadAndShowInterstitialAd(activity: Activity) {
    }

    override fun loadRewardAd(context: Context) {
    }

    /**
     * Always false, so no rewarded ad is ever reported as ready.
     */
    override fun isRewardAdLoaded(): Boolean {
        return false
    }

    /**
     * The isRewarded callback is never invoked here.
     */
    override fun showRewardAd(activity: Activity, isRewarded: (Boolean) -> Unit) {
    }

    override fun destroy() {
    }
}
