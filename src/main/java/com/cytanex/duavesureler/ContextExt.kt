/*
 * Reports through the optional callback whether the app may post notifications, and asks the user
 * via ExcuseMe only when isTiramisuOrMore is true and POST_NOTIFICATIONS is not yet held. In every
 * other case the callback gets true at once, without a prompt.
 */
package com.cytanex.duavesureler

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.araujo.jordan.excuseme.ExcuseMe
import com.alnolin.utilcommon.AndroidVersionUtils
import com.cytanex.duavesureler.util.Analytics

/**
 * Gives true only when checkSelfPermission returns PERMISSION_GRANTED, and false for any other
 * result.
 */
private fun Context.permissionGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED


/**
 * We prompt for permission if ANDROID_VERSION >= 33
 */
fun Context.promptForPushNotifications(
    screenName: String,
    callback: ((success: Boolean) -> Unit)? = null
) {
    try {
        // When isTiramisuOrMore is false, nothing is checked or requested, and success is reported
        // straight away.
        if (!AndroidVersionUtils.isTiramisuOrMore()) {
            callback?.invoke(true)
            return
        }

        if (!permissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            // Android 13 introduced POST_NOTIFICATION permission so we need to request it programmatically
            ExcuseMe.couldYouGive(this)
                .please(
                    getString(R.string.permission_explain_again_title),
                    getString(R.string.permission_explain_again_explanation),
                    getString(R.string.permission_show_settings_title),
                    getString(R.string.permission_show_settings_explanation),
                )
                .gently(getString(R.string.permission_excuseme_notification_permission_title), getString(R.string.permission_excuseme_notification_permission_message))
                .permissionFor(Manifest.permission.POST_NOTIFICATIONS) {
                    // The callback gets true only if the returned status lists POST_NOTIFICATIONS
                    // among the granted permissions, and false otherwise.
                    val currentStatus = it
                    if (currentStatus.granted.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                        callback?.invoke(true)
                    } else {
                        callback?.invoke(false)
                    }
                }
        } else {
            callback?.invoke(true)
        }
    } catch (e: Exception) {
        // Any exception thrown above is only passed to Analytics, and the callback is not called
        // on this path.
        Analytics.exception(e)
    }
}
