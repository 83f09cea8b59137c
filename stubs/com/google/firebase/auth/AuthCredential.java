/*
 * Stand-in for Firebase Authentication's AuthCredential: what a provider sign-in hands to
 * FirebaseAuth.signInWithCredential.
 */
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String account;

    AuthCredential(String provider, String account) {
        this.provider = provider;
        this.account = account;
    }

    public String getProvider() {
        return provider;
    }
}
