/*
 * Signs the user out of Firebase and of the social provider they logged in with, and answers
 * simple questions about the current Firebase user. logout reads the stored login type to choose
 * the Google or Facebook sign-out and reports the outcome through an optional listener. It then
 * clears the stored social data and the Firebase session without waiting for the provider's
 * callback. The other helpers read FirebaseAuth's current user, where a null user means nobody is
 * signed in.
 */
package com.cytanex.duavesureler.activities.halaka;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.alnolin.utilcommon.sociallogin.OnSignOutFinishedListener;
import com.alnolin.utilcommon.sociallogin.facebook.FacebookHelper;
import com.alnolin.utilcommon.sociallogin.facebook.FacebookListener;
import com.alnolin.utilcommon.sociallogin.google.GoogleHelper;
import com.alnolin.utilcommon.sociallogin.google.GoogleListener;
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences;

public class LoginHelper {

    /**
     * The class has only static members, and the private constructor prevents instances.
     */
    private LoginHelper() {

    }

    public static void logout(AppCompatActivity context, OnSignOutFinishedListener onSignOutFinishedListener) {
        String socialLoginType = EasySharedPreferences.getSocialLoginType(context);


        // Any stored type other than "g" or "f" skips the provider sign-out and reports false to
        // the listener at once.
        switch (socialLoginType) {
            case "g"://Google login
                try {
                    // Only the sign-out callback is used here. The listener hears true when Google
                    // confirms the sign-out, and false only if starting the sign-out throws.
                    GoogleHelper.perforumSignOut(context, new GoogleListener() {
                        @Override
                        public void onGoogleAuthSignIn(String accessToken, String idToken, String email) {

                        }

                        @Override
                        public void onGoogleAuthSignOut() {
                            if (onSignOutFinishedListener != null) {
                                onSignOutFinishedListener.signOutFinished(true);
                            }
                        }

                        @Override
                        public void onGoogleAuthSignInFailed(String message) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (onSignOutFinishedListener != null) {
                        onSignOutFinishedListener.signOutFinished(false);
                    }
                }
                break;
            case "f":
                // The listener hears true from onFBSignOut; this branch never sends false.
                FacebookHelper.performSignOut(new FacebookListener() {
                    @Override
                    public void onFbSignInSuccess(String userName, String email) {

                    }

                    @Override
                    public void onFBSignOut() {
                        if (onSignOutFinishedListener != null) {
                            onSignOutFinishedListener.signOutFinished(true);
                        }
                    }

                    @Override
                    public void onFbSignInFail(String message) {

                    }
                });
                break;
            default:
                if (onSignOutFinishedListener != null) {
                    onSignOutFinishedListener.signOutFinished(false);
                }
                break;
        }

        // These two steps run right after the provider call starts, not in its callback. So local
        // login info and the Firebase session are cleared even if the provider never reports back.
        EasySharedPreferences.clearSocialInfo(context);
        FirebaseAuth.getInstance().signOut();


    }



    public static boolean IsUserLoggedIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null;
    }

    public static boolean IsUserLoggedInAnonymous() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Also returns false when nobody is signed in, so false does not mean a permanent account
        // exists.
        if (user != null) {
            return user.isAnonymous();
        } else return false;

    }

    /**
     * Despite the name, this ends whatever Firebase session exists, anonymous or not.
     */
    public static void LogoutAnonymous() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            FirebaseAuth.getInstance().signOut();
        }

    }

    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    public static String getCurrentUserUID() {
        // Returns empty text instead of null when nobody is signed in, so the later getUid call
        // always has a user.
        if (IsUserLoggedIn()) {

            return getCurrentUser().getUid();
        } else {
            return "";
        }
    }

    public static String getFBToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

}
