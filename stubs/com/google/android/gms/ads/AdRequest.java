/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not on Maven Central). Plain: no ad
 * is ever served, every load reports "no fill".
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
