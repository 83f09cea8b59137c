/*
 * Room type converters that store a nullable Date as epoch milliseconds in a Long column and read
 * it back, with null mapping to null both ways.
 */
package com.cytanex.duavesureler.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?) = if(value==null) null else Date(value)

    @TypeConverter
    fun dateToTimestamp(date: Date?) = date?.time
}
