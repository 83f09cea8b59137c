package com.cytanex.duavesureler.util

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** Consent GoogleMobileAdsConsentManager */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * Taken from the context given to the first getInstance call; contexts passed to later calls
     * are not used.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Interface definition for a callback to be invoked when consent gathering is complete. */
    fun interface OnConsentGatheringCompleteListener {
        // error is null when gathering finished without a form error.
        fun consentGatheringComplete(error: FormError?)
    }

    /** Helper variable to determine if the app can request ads.  */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /** @return Returns true if a privacy options entry point is required. */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Helper method to call the UMP SDK methods to request consent information and load/show a
     * consent form if necessary.
     */
    fun gatherConsent(
        activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        val debugSettings = ConsentDebugSettings.Builder(activity).build()
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        // The listener is called once per gatherConsent: either with the request error, or with
        // the form result after a successful update.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {

                // Runs only after the update succeeds, because the form decision depends on the
                // refreshed status. It shows a form only when one is required.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
                    // Consent has been gathered.
                    onConsentGatheringCompleteListener.consentGatheringComplete(loadAndShowError)
                }

            },
            { requestConsentError ->
                // Consent gathering failed.
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            })
    }

    /** Helper method to call the UMP SDK methods to show the privacy options form.  */
    fun showPrivacyOptionsForm(
        activity: Activity, onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity, onConsentFormDismissedListener
        )
    }

    companion object {
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /** Returns the shared instance, creating it on first use.  */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            // The unlocked read covers the common case. The second read inside synchronized keeps
            // two threads from both constructing, and @Volatile makes the stored instance visible
            // to other threads.
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
        }
    }
}
