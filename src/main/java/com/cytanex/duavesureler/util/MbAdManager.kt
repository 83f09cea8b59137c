/*
 * Abstract ad manager: subclasses supply banner, interstitial and rewarded ad loading and showing,
 * while the base class holds the interstitial counter and the checks built on it. The counter sits
 * in the companion, so every manager instance shares it. A subclass increments it before loading,
 * then reads shouldShowInterstitial to decide whether this request is a tenth one. hasAds checks
 * the VIP flag in preferences each time it is read.
 */
package com.cytanex.duavesureler.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences

/**
 * Base Ad Manager.
 */

abstract class MbAdManager {
    abstract fun loadBannerAd(activity: Activity)

    abstract fun loadBannerAd(view: View)

    abstract fun loadInterstitialAd(context: Context, onLoaded: ((Boolean, errorCode: Int?) -> Unit)?)

    /**
     * The counter starts at 0, so after the first increase it is 1; shouldShowInterstitial is then
     * true at 10, 20, 30 and so on.
     */
    internal fun increaseInterAdCounter() {
        adInterstitialCounter++
    }

    /** check: have ads?*/
    val hasAds
        get() = !EasySharedPreferences.isVipUser(MyApp.getInstance())

    /** check: interstitialAd counter*/
    val shouldShowInterstitial
        get() = (adInterstitialCounter) % showAdInterstitialAtIndex == 0

    abstract fun showInterstitialAd(activity: Activity)

    abstract fun loadAndShowInterstitialAd(activity: Activity)

    abstract fun loadRewardAd(context: Context)

    abstract fun isRewardAdLoaded(): Boolean
    abstract fun showRewardAd(activity: Activity, isRewarded: (Boolean) -> Unit)

    abstract fun destroy()

    companion object {
        /** An interstitial is loaded on every n-th request */
        const val showAdInterstitialAtIndex = 10

        /** Ad interstitial counter */
        @Volatile
        var adInterstitialCounter = 0
    }
}
