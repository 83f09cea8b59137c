/*
 * Small view, resource and Date helpers. The Date helpers build a fresh Calendar in the default
 * time zone and locale, and add returns a new Date, leaving the receiver unchanged.
 */
package com.cytanex.duavesureler.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date

/**
 * Reads the system display metrics, which are not tied to any Context's configuration.
 */
fun getScreenWidthPixel(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

fun Context.getColorCompact(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}


/**
 * Does nothing when layoutParams is null. Assigning the params back through the setter is what
 * makes the view request a new layout.
 */
fun View.setSize(width: Int, height: Int) {
    layoutParams?.run {
        this.width = width
        this.height = height
        this@setSize.layoutParams = layoutParams
    }
}

/**
 * DATE_EXT
 */
fun Date.isFriday(): Boolean = this.dayOfWeek == 6

fun Date.isToday(): Boolean {
    val calendar = Calendar.getInstance().also { it.time = this }
    val calendarSelect = Calendar.getInstance()
    return calendarSelect.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
            calendarSelect.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
            calendarSelect.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Shifts forward one day and tests for today. Example: yesterday at 10:00 plus one day is today at
 * 10:00, so it returns true.
 */
fun Date.isYesterday(): Boolean {
    return this.addDays(1).isToday()
}

/**
 * Calendar numbering runs from Sunday = 1 to Saturday = 7, which is why isFriday compares with 6.
 */
val Date.dayOfWeek: Int
    get() {
        val calendar = Calendar.getInstance().also { it.time = this }
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

fun Date.addDays(days: Int): Date {
    return this.add(Calendar.DATE, days)
}

fun Date.add(field: Int, amount: Int): Date {
    val calendar = Calendar.getInstance().also { it.time = this }
    calendar.add(field, amount)
    return calendar.time
}


/**
 * Operator form, so date[Calendar.YEAR] reads one Calendar field.
 */
operator fun Date.get(field: Int): Int {
    val calendar = Calendar.getInstance().also { it.time = this }
    return calendar[field]
}
