package com.cytanex.duavesureler.db

import androidx.room.RoomDatabase
import com.cytanex.duavesureler.db.dao.HabitDao

/**
 * Room supplies the implementation, and habitDao() is the only DAO exposed.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun habitDao(): HabitDao
}
