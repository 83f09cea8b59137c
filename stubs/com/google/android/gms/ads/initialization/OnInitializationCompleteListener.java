/* Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (see AdRequest). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
