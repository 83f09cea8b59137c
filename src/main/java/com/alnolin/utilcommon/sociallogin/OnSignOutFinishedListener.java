/*
 * Callback that reports whether a sign-out attempt finished successfully.
 */
package com.alnolin.utilcommon.sociallogin;

public interface OnSignOutFinishedListener
{
    void signOutFinished(boolean success);
}
