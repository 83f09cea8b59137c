/*
 * Stand-in for AwesomeDialog (com.github.chnouman:AwesomeDialog, JitPack only): an AlertDialog,
 * shown at once, whose title, body and two buttons are filled in by the extension functions below.
 * A button runs its action and then closes the dialog.
 */
package com.example.awesomedialog

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Builds an AlertDialog and shows it at once, with a title, body and two buttons that start hidden
 * and carry string tags. The title, body, onPositive and onNegative extensions find a view by its
 * tag in the shown window, fill it in and make it visible; a colour of 0 leaves the default. A
 * button runs its action, then dismisses the dialog.
 */
class AwesomeDialog {
    companion object {
        fun build(context: Activity): AlertDialog {
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
            }
            root.addView(TextView(context).apply { tag = TITLE; textSize = 20f; visibility = View.GONE })
            root.addView(TextView(context).apply { tag = BODY; setPadding(0, pad / 2, 0, pad); visibility = View.GONE })
            val buttons = LinearLayout(context).apply { gravity = Gravity.END }
            buttons.addView(Button(context).apply { tag = NEGATIVE; visibility = View.GONE })
            buttons.addView(Button(context).apply { tag = POSITIVE; visibility = View.GONE })
            root.addView(buttons)
            val alert = AlertDialog.Builder(context).setView(root).create()
            alert.show()
            return alert
        }

        internal const val TITLE = "awesome_title"
        internal const val BODY = "awesome_body"
        internal const val POSITIVE = "awesome_positive"
        internal const val NEGATIVE = "awesome_negative"
    }
}

private fun AlertDialog.text(tag: String, text: String, fontStyle: Typeface?, color: Int): AlertDialog {
    window?.decorView?.findViewWithTag<TextView>(tag)?.let {
        it.text = text
        it.visibility = View.VISIBLE
        if (fontStyle != null) it.typeface = fontStyle
        if (color != 0) it.setTextColor(color)
    }
    return this
}

private fun AlertDialog.button(
    tag: String, text: String, backgroundColor: Int?, textColor: Int?, click: () -> Unit
): AlertDialog {
    text(tag, text, null, textColor ?: 0)
    window?.decorView?.findViewWithTag<Button>(tag)?.let {
        if (backgroundColor != null) it.setBackgroundColor(backgroundColor)
        it.setOnClickListener {
            click()
            dismiss()
        }
    }
    return this
}

fun AlertDialog.title(title: String, fontStyle: Typeface? = null, titleColor: Int = 0): AlertDialog =
    text(AwesomeDialog.TITLE, title, fontStyle, titleColor)

fun AlertDialog.body(body: String, fontStyle: Typeface? = null, color: Int = 0): AlertDialog =
    text(AwesomeDialog.BODY, body, fontStyle, color)

fun AlertDialog.onPositive(
    text: String, buttonBackgroundColor: Int? = null, textColor: Int? = null, buttonClick: () -> Unit = {}
): AlertDialog = button(AwesomeDialog.POSITIVE, text, buttonBackgroundColor, textColor, buttonClick)

fun AlertDialog.onNegative(
    text: String, buttonBackgroundColor: Int? = null, textColor: Int? = null, buttonClick: () -> Unit = {}
): AlertDialog = button(AwesomeDialog.NEGATIVE, text, buttonBackgroundColor, textColor, buttonClick)
