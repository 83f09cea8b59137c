package com.cytanex.duavesureler.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.cytanex.duavesureler.R
import timber.log.Timber

/** Google-Ad-Manager*/
class MbGoogleAdManager : MbAdManager() {

    /** Banner-Ad*/
    private var adViewBanner: AdView? = null

    /** Interstitial-Ad */
    private var interstitial: InterstitialAd? = null

    //region Rewarded Ad
    private var rewardedAd: RewardedAd? = null

    //endregion

    /** Banner ads are not loaded here; does nothing. */
    override fun loadBannerAd(activity: Activity) {
    }

    /** Banner ads are not loaded here; does nothing. */
    override fun loadBannerAd(view: View) {
    }

    override fun destroy() {
        adViewBanner?.destroy()
    }

    /** Load INTERSTITIAL-Ad */
    override fun loadInterstitialAd(context: Context, onLoaded: ((Boolean, errorCode: Int?) -> Unit)?) {
        // Counts every call, including the ones that stop early, so only every tenth call loads an
        // ad.
        increaseInterAdCounter()

        // When skipped, onLoaded is never invoked, so loadAndShowInterstitialAd neither shows nor
        // logs anything.
        if (!shouldShowInterstitial)
            return

        val adId = context.getString(R.string.interstitial_ad_unit_id)


        // Only checks a flag; nothing is initialized here.
        ensureInitialized()

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(context, adId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Cleared on failure so that showInterstitialAd cannot show an earlier ad.
                interstitial = null
                onLoaded?.invoke(false, adError.code)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Kept after showing; nothing here clears it.
                this@MbGoogleAdManager.interstitial = interstitialAd
                onLoaded?.invoke(true, null)
            }
        })
    }

    /** Display the loaded INTERSTITIAL-Ad */
    override fun showInterstitialAd(activity: Activity) {

        // Does nothing when no interstitial is loaded.
        if (interstitial != null) {
            interstitial!!.show(activity)
        }
    }

    /** Load and display INTERSTITIAL-Ad */
    override fun loadAndShowInterstitialAd(activity: Activity) {
        loadInterstitialAd(activity) { isLoaded, errorCode ->
            if (isLoaded)
                showInterstitialAd(activity)
            else
                Timber.d("The interstitial didn't load. Error Code: $errorCode")
        }
    }

    /** REWARD-Ads are not loaded here; does nothing. */
    override fun loadRewardAd(context: Context) {
    }

    override fun isRewardAdLoaded(): Boolean {
        return rewardedAd != null
    }

    override fun showRewardAd(activity: Activity, isRewarded: (Boolean) -> Unit) {
        // A local copy lets the null check smart-cast. With no ad, the callback gets false at
        // once.
        val rewardedAd = rewardedAd
        rewardedAd ?: return isRewarded.invoke(false) // in case no ad found

        // The callback runs only when a reward is earned. Closing the ad without one gives no
        // call.
        rewardedAd.show(activity) {
            // Reward! do something with it
            isRewarded.invoke(true)

        }
    }

    companion object {

        /** Ads successfully been initialized? */
        private var isInitialized = false

        /** Checks the initialization flag; performs no initialization itself. */
        private fun ensureInitialized() {
            if (!isInitialized) {
            }
        }
    }
}
