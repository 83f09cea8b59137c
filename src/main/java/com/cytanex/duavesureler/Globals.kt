/*
 * Builds and launches share choosers. Both text share overloads go through shareWithoutFacebook.
 * It lists the handlers of a text/plain SEND intent and keeps any whose package name contains
 * "facebook" out of the chooser. On the path where isRorMore is true, this is done by excluding
 * components, and otherwise by building the chooser from per-app intents. Image shares go straight
 * to an unfiltered chooser. A null context makes the text shares return without doing anything.
 */
package com.cytanex.duavesureler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils

object Globals {

    fun share(context: Context?, title: String?, subject: String?, content: String?) {
        shareWithoutFacebook(context, title, subject, content)
    }

    /**
     * Resolves the three string resource ids and then delegates. A null context returns before any
     * lookup.
     */
    fun share(context: Context?, titleId: Int, subjectId: Int, contentId: Int) {
        if (context == null) return
        share(context, context.getString(titleId), context.getString(subjectId), context.getString(contentId))
    }

    fun shareImage(
        context: Context,
        titleId: Int = R.string.share,
        subjectId: Int = R.string.app_name,
        content: String,
        imageUri: Uri?
    ) {

        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .also {
                // Blank content adds no EXTRA_TEXT, so only the image stream and the subject are
                // sent.
                if (content.isNotBlank()) it.putExtra(Intent.EXTRA_TEXT, content)
            }
            .putExtra(Intent.EXTRA_STREAM, imageUri)
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(subjectId))
            .apply { type = "image/*" }
            .apply { addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION) }

        val chooser = Intent.createChooser(shareIntent, context.getString(titleId))
        context.startActivity(chooser)
    }

    // Shares plain text while keeping Facebook apps out of the chooser
    private fun shareWithoutFacebook(context: Context?, title: String?, subject: String?, content: String?, imageUrl: Uri? = null) {

        if (context == null) return
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "text/plain"

        share.putExtra(Intent.EXTRA_SUBJECT, subject)
        share.putExtra(Intent.EXTRA_TEXT, content)

        // MATCH_ALL lists every activity that handles the text intent, not only the default
        // matches.
        val resInfos = context.packageManager.queryIntentActivities(share, PackageManager.MATCH_ALL)
        val intents = ArrayList<Intent>()
        val excludeComponents = ArrayList<ComponentName>()

        for (resInfo in resInfos) {
            val packageName = resInfo.activityInfo.packageName
            val componentName = ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name)

            // This is a substring match, so any package name containing "facebook" (for example
            // "com.facebook.katana") is excluded.
            if (packageName.contains("facebook")) {
                excludeComponents.add(componentName)
                continue
            }

            // Each remaining handler gets a copy of the share intent pinned to its component.
            // These copies are used only by the else branch below.
            val intent = Intent(share)
            intent.component = componentName
            intents.add(intent)
        }

        val chooser: Intent
        // Here the chooser is built from the unpinned share intent, and the Facebook components
        // are removed through EXTRA_EXCLUDE_COMPONENTS. The intents list is ignored.
        if (AndroidVersionUtils.isRorMore()) {
            chooser = Intent.createChooser(share, title)
            chooser.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, excludeComponents.toTypedArray())
            context.startActivity(chooser)
        } else {
            // The first filtered target becomes the chooser's main intent, and the rest are
            // supplied as EXTRA_INITIAL_INTENTS. If no non-Facebook handler exists, removeAt(0)
            // throws IndexOutOfBoundsException.
            chooser = Intent.createChooser(intents.removeAt(0), title)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray<Parcelable>())
            context.startActivity(chooser)
        }

    }

}
