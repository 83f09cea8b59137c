package com.alnolin.utilcommon.sociallogin.google;

/**
 * Receives Google sign-in results and sign-out; failure passes a message.
 */
public interface GoogleListener {
    void onGoogleAuthSignIn(String accessToken, String idToken, String email);
    void onGoogleAuthSignOut();
    void onGoogleAuthSignInFailed(String message);
}
