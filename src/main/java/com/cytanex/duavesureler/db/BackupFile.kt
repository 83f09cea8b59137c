/*
 * Bundles lists and settings into one object that Gson maps to and from JSON, using the short key
 * in each SerializedName annotation instead of the property name. Because every parameter has a
 * default, Kotlin generates a no-argument constructor, so a JSON object missing a key keeps that
 * field's default. A property can be renamed without affecting stored JSON as long as its key
 * stays the same; changing a key makes older JSON fall back to the default.
 */
package com.cytanex.duavesureler.db

import android.graphics.Color
import com.google.gson.annotations.SerializedName

/**
 * List fields default to empty lists, but Gson can still set them to null when the JSON holds an
 * explicit null.
 */
data class BackupFile(
    @SerializedName("zkrlr")
    var zikirler: List<ZikirItem> = emptyList(),

    @SerializedName("pitms")
    var pushItems: List<PushItem> = emptyList(),

    @SerializedName("hbts")
    var habits: List<Habit> = emptyList(),

    @SerializedName("homs")
    var habitsOnMainScreen: Boolean = true,

    @SerializedName("hrem")
    var habitsReminder: Boolean = true,

    @SerializedName("nwdgt")
    var namazTimeWidget: Boolean = true,

    @SerializedName("thmdrk")
    var darkMode: Boolean = false,

    @SerializedName("vbrzkrmtk")
    var vibrationZikirmatik: Boolean = true,

    @SerializedName("ntfcsnd")
    var notificationSound: Boolean = true,

    @SerializedName("ntfonoff")
    var notificationModeOnOff: Boolean = true,

    @SerializedName("wdgttxtclr")
    var widgetTextColor: Int = Color.BLACK,

    @SerializedName("wdgtbckgclr")
    var widgetBackgroundColor: Int = Color.WHITE,

    @SerializedName("hbthour")
    var habitReminderHour: Int = 20,

    @SerializedName("hbtmin")
    var habitReminderMin: Int = 15,

    @SerializedName("nmzalarmsnd")
    var namazAlarmSound: Int = 0,

    @SerializedName("nmzalrm")
    var namazActiveAlarms: List<Boolean> = emptyList(),

    @SerializedName("nmzalrmmin")
    var namazAlarmMins: List<Int> = emptyList()
)
