package com.cytanex.duavesureler.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cytanex.duavesureler.R

/**
 * A habit to repeat `target` times on each of its days; `day` lists day indexes from Monday (0)
 * to Sunday (6), e.g. "0,2,4", and `icon` is a key of [habitIcons].
 */
@Entity(tableName = "Habit")
data class Habit(
    @PrimaryKey(autoGenerate = true) var id: Int?,
    var name: String,
    var day: String,
    var target: Int,
    @ColumnInfo(name = "current_repeats") var current: Int,
    var icon: String?,
    @ColumnInfo(name = "today_day") var today: Int?
)

/** Icon key (stored in [Habit.icon]) to drawable, in the order the icon chooser shows them. */
val habitIcons: Map<String, Int> = linkedMapOf(
    "habits" to R.drawable.habits,
    "namaz" to R.drawable.ic_namaz,
    "rosary" to R.drawable.ic_rosary,
    "hafiz" to R.drawable.ic_hafiz,
    "oruc" to R.drawable.ic_oruc,
    "abdest" to R.drawable.ic_abdest
)
