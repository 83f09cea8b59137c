/*
 * Stand-in for the Google sign-in helper (Google Sign-In for Android is not in this build): no
 * Google account is ever signed in, so signing out always succeeds at once.
 */
package com.alnolin.utilcommon.sociallogin.google;

import androidx.appcompat.app.AppCompatActivity;

public final class GoogleHelper {

    private GoogleHelper() {
    }

    public static void perforumSignOut(AppCompatActivity activity, GoogleListener listener) {
        listener.onGoogleAuthSignOut();
    }
}
