/*
 * Stand-in for Firebase Authentication's GoogleAuthProvider: turns the Google sign-in's tokens
 * into a credential; the ID token (or else the access token) names the account.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
