/*
 * Callback contract for Twitter sign-in: credentials and user id, or an error message.
 */
package com.alnolin.utilcommon.sociallogin.twitter;

public interface TwitterListener {
    void onTwitterSignIn(String token, String tokenSecret, long userId);
    void onTwitterError(String errorMessage);
}
