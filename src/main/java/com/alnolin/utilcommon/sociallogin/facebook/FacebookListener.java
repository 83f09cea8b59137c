/*
 * Callbacks for Facebook sign-out and for sign-in success or failure.
 */
package com.alnolin.utilcommon.sociallogin.facebook;

public interface FacebookListener
{
    void onFBSignOut();
    void onFbSignInSuccess(String uid, String buffer);
    void onFbSignInFail(String error);
}
