/*
 * Extension functions on ImageView: loading images through the app's GlideApp request API with
 * optional placeholders and a bitmap callback, tinting through a colour filter, and writing the
 * currently shown bitmap to a JPEG file so it can be handed out as a uri. Each function works only
 * on the view it is called on and that view's context, and none keeps state between calls.
 */
package com.cytanex.duavesureler.util

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/** Glide/Custom ImageView Ext */

fun ImageView.loadImage(
    url: String?,
    placeHolder: Int = 0,
    placeHolderDrawable: Drawable? = null,
    errorHolder: Int = 0,
    errorDrawable: Drawable? = null,
    isCircular: Boolean = false,
    imageLoaded: ((Boolean, Bitmap?) -> Unit)? = null
) {

    // A callback needs a Bitmap result, so asBitmap() is used only when imageLoaded is given;
    // otherwise Glide decodes to its default drawable type.
    var builder: GlideRequest<*> = if (imageLoaded == null)
        GlideApp.with(context).load(url)
    else
        GlideApp.with(context).asBitmap().load(url)

    // A zero resource id means no placeholder or error image, so each option is added only when
    // actually supplied.
    if (placeHolder != 0)
        builder = builder.placeholder(placeHolder)
    if (errorHolder != 0)
        builder = builder.error(errorHolder)
    // The drawable versions are applied after the id versions, so they are the last placeholder
    // and error settings put on the request.
    if (placeHolderDrawable != null)
        builder = builder.placeholder(placeHolderDrawable)
    if (errorDrawable != null)
        builder = builder.error(errorDrawable)
    // isCircular only turns off Glide's animation here; it does not change the image's shape.
    if (isCircular)
        builder = builder.dontAnimate()

    // In this branch the request decodes a Bitmap, which makes the cast below match what the
    // request loads.
    if (imageLoaded != null) {

        // The request was built with asBitmap() in this branch
        @Suppress("UNCHECKED_CAST")
        (builder as GlideRequest<Bitmap>).diskCacheStrategy(DiskCacheStrategy.ALL).into(object : BitmapImageViewTarget(this) {
            // The super call puts the bitmap into the view before the caller is told that loading
            // succeeded.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                super.onResourceReady(resource, transition)
                imageLoaded.invoke(true, resource)
            }

            // The super call shows the error drawable, if any, and then the caller gets false with
            // no bitmap.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                imageLoaded.invoke(false, null)
            }
        })

    } else
        builder.into(this)
}

/**
 * Loads a drawable resource with no placeholder, error or callback options.
 */
fun ImageView.loadImage(@DrawableRes res: Int) {
    GlideApp.with(context).load(res).into(this)
}

/**
 * SRC_IN keeps the image's alpha and replaces its colours with the given colour.
 */
fun ImageView.tint(color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    this.setColorFilter(color, mode)
}

/**
 * Saves the shown bitmap as a JPEG file and returns its uri, depending on the android version.
 */
fun ImageView.getLocalBitmapUri(fileNamePrefix:String = "athkari_"): Uri? {
    // Extract Bitmap from ImageView drawable
    val drawable = drawable
    // Only a BitmapDrawable yields a bitmap; any other drawable type, or a null drawable, returns
    // null.
    val bmp: Bitmap?
    if (drawable is BitmapDrawable) {
        bmp = drawable.bitmap
    } else {
        return null
    }
    if (bmp == null) {
        return null
    }

    // Store image in the app's external pictures directory
    var bmpUri: Uri? = null
    // The file name ends in the current time in milliseconds, so each call writes a new file.
    try {
        // Use methods on Context to access package-specific directories on external storage.
        // This way, you don't need to request external read/write permission.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileNamePrefix + System.currentTimeMillis() + ".jpg")
        val out = FileOutputStream(file)
        // JPEG quality 90 on the 0 to 100 scale.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)

        // A failure to close is only logged, and the uri is still built for the file.
        try {
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // From Lollipop on, a content uri is built through FileProvider with the authority
        // packageName plus ".provider"; earlier versions get a plain file uri.
        bmpUri = if (AndroidVersionUtils.isLollipopOrMore()) FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file) else Uri.fromFile(file)


    } catch (e: FileNotFoundException) {
        // If the file cannot be opened, bmpUri stays null and null is returned.
        e.printStackTrace()
    }

    return bmpUri
}

/**
 * Same as the two-argument tint with SRC_IN passed explicitly.
 */
fun ImageView.tint(@ColorInt color: Int) {
    this.tint(color, PorterDuff.Mode.SRC_IN)
}
