/*
 * Stand-in for the Facebook sign-in helper (the Facebook SDK is not in this build): no Facebook
 * account is ever signed in, so signing out always succeeds at once.
 */
package com.alnolin.utilcommon.sociallogin.facebook;

public final class FacebookHelper {

    private FacebookHelper() {
    }

    public static void performSignOut(FacebookListener listener) {
        listener.onFBSignOut();
    }
}
