/* Stand-in for the Google Mobile Ads SDK's LoadAdError (see AdRequest). */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** What every load in this stand-in ends with. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ads in this build");
    }
}
