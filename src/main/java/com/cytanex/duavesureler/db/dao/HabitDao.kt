/*
 * Room DAO for the Habit table. getAll returns a Flowable that Room re-emits whenever the table
 * changes, while getTodayHabits is a one-shot Single. Inserts replace on primary-key conflict,
 * update and delete return affected row counts, and resetCurrents returns a Completable.
 */
package com.cytanex.duavesureler.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.cytanex.duavesureler.db.Habit

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Calendar

@Dao
interface HabitDao {
    @Query("SELECT * FROM Habit")
    fun getAll(): Flowable<List<Habit>>

    /**
     * today defaults to Calendar's DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, read fresh on
     * each call; on a Monday it is 2 and only rows with today_day 2 come back.
     */
    @Query("SELECT * FROM Habit where today_day == :today")
    fun getTodayHabits(today: Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)): Single<List<Habit>>


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addHabit(habit:Habit):Completable


    @Update
    fun updateHabit(habit:Habit):Int


    @Delete
    fun deleteHabit(habit:Habit):Int


    /**
     * REPLACE, as addHabit: a restored habit whose id is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(habits:List<Habit>)


    @Query("DELETE FROM Habit")
    fun deleteAll():Int

    /**
     * Zeroes current_repeats on every row in one statement and leaves all other columns unchanged.
     */
    @Query("UPDATE Habit set current_repeats = 0")
    fun resetCurrents():Completable

}
