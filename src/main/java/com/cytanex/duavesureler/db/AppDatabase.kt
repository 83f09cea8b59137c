/*
 * Room database with a single table of Habit rows, whose column types are converted through
 * DateConverter and reached via habitDao.
 */
package com.cytanex.duavesureler.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cytanex.duavesureler.db.converter.DateConverter
import com.cytanex.duavesureler.db.dao.HabitDao

@Database(entities = [Habit::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun habitDao(): HabitDao
}
