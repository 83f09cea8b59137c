/*
 * Stand-in for ExcuseMe (com.github.AraujoJordan:ExcuseMe, JitPack only): asks for runtime
 * permissions from an androidx activity, with an optional explanation before the system prompt
 * ("gently") and, after a refusal, an "explain again" dialog that asks once more or a dialog that
 * opens the app's settings ("please").
 */
package com.araujo.jordan.excuseme

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** The outcome of one request: the permissions held afterwards and those still refused. */
class PermissionStatus(val granted: List<String>, val denied: List<String>)

class ExcuseMe private constructor(private val context: Context) {

    private var gentle: Pair<String, String>? = null
    private var explainAgain: Pair<String, String>? = null
    private var showSettings: Pair<String, String>? = null

    fun gently(title: String, explanation: String): ExcuseMe {
        gentle = title to explanation
        return this
    }

    fun please(
        explainAgainTitle: String, explainAgainExplanation: String,
        showSettingsTitle: String, showSettingsExplanation: String
    ): ExcuseMe {
        explainAgain = explainAgainTitle to explainAgainExplanation
        showSettings = showSettingsTitle to showSettingsExplanation
        return this
    }

    fun permissionFor(vararg permission: String, completion: (PermissionStatus) -> Unit) {
        val permissions = permission.toList()
        val activity = context as? ComponentActivity
        if (status(permissions).denied.isEmpty() || activity == null) {
            completion(status(permissions))
            return
        }
        val intro = gentle
        if (intro == null) request(activity, permissions, true, completion)
        else ask(activity, intro, { request(activity, permissions, true, completion) }) { completion(status(permissions)) }
    }

    private fun request(
        activity: ComponentActivity, permissions: List<String>, firstTime: Boolean,
        completion: (PermissionStatus) -> Unit
    ) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "excuseme_" + nextKey++, ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher.unregister()
            val result = status(permissions)
            val again = explainAgain
            val settings = showSettings
            when {
                result.denied.isEmpty() || !firstTime || again == null || settings == null -> completion(result)
                result.denied.any { activity.shouldShowRequestPermissionRationale(it) } ->
                    ask(activity, again, { request(activity, permissions, false, completion) }) { completion(result) }
                else -> ask(activity, settings, {
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                    completion(result)
                }) { completion(result) }
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    private fun ask(activity: ComponentActivity, text: Pair<String, String>, onYes: () -> Unit, onNo: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(text.first)
            .setMessage(text.second)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> onYes() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onNo() }
            .show()
    }

    private fun status(permissions: List<String>): PermissionStatus {
        val (granted, denied) = permissions.partition {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return PermissionStatus(granted, denied)
    }

    companion object {
        private var nextKey = 0

        fun couldYouGive(context: Context): ExcuseMe = ExcuseMe(context)
    }
}
