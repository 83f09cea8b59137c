/*
 * Shows the user's habits in two lists, one for habits scheduled today and one for all others.
 * onCreate loads the layout, takes the habit DAO from the application database and wires both
 * RecyclerViews, their delete dialogs and the tap handler. onResume and every change (delete or
 * progress tap) call fetchHabitsFromDb, which reads all habits, splits them by today's weekday
 * index and replaces both adapters' contents. The DAO field must be set before initRv runs, since
 * every callback set up there uses it.
 */
package com.cytanex.duavesureler.activities.habit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.body
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alnolin.hfradapter.ALinearLayoutManager
import com.alnolin.utilcommon.RxUtils
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.db.Habit
import com.cytanex.duavesureler.db.dao.HabitDao
import timber.log.Timber
import java.util.Calendar

class HabitListActivity : BaseActivityBannerAds() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HabitListActivity::class.java))
        }
    }

    //region Properties
    lateinit var habitDao: HabitDao
    private lateinit var todayAdapterHabits: HabitAdapter
    private lateinit var otherDaysAdapterHabits: HabitAdapter
    //endregion

    //region Lifecycle
    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)
        // Entry animation slides in from the right; onPause plays the reverse pair.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_habit_list)

        // If the app instance is null the safe call yields null and the `!!` throws, so the screen
        // cannot open without a database.
        habitDao = MyApp.instance?.appDatabase!!.habitDao()
        this.initRv()


        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<FloatingActionButton>(R.id.fabAddHabit).setOnClickListener {
            AddHabitOptions.start(
                this
            )
        }
    }

    /**
     * Reloading on every resume means the lists also reflect habits added on the screen opened by
     * the add button.
     */
    override fun onResume() {
        super.onResume()
        fetchHabitsFromDb()
    }

    private fun initRv() {
        // Both lists have fixed size and nested scrolling turned off.
        findViewById<RecyclerView>(R.id.rvTodayHabits).setHasFixedSize(false)
        findViewById<RecyclerView>(R.id.rvOtherHabits).setHasFixedSize(false)

        findViewById<RecyclerView>(R.id.rvTodayHabits).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.rvOtherHabits).setNestedScrollingEnabled(false)

        // Both adapters get the same short day names and the same delete flow; only the list they
        // feed differs.
        todayAdapterHabits = HabitAdapter(resources.getStringArray(R.array.days_short)).apply {
            onHabitDeleteCallback = { clickedHabit ->
                AwesomeDialog
                    .build(this@HabitListActivity)
                    .title(
                        getString(R.string.dialog_title_delete_habit),
                        titleColor = ContextCompat.getColor(this@HabitListActivity, R.color.bpDark_gray)
                    )
                    .body(
                        getString(R.string.dialog_body_delete_habit),
                        color = ContextCompat.getColor(this@HabitListActivity, R.color.bpDark_gray)
                    )
                    .onPositive(getString(R.string.txt_evet_sil)) {
                        // After confirming, the row is deleted and both lists are rebuilt from the
                        // database instead of removing the item from this adapter.
                        habitDao.deleteHabit(clickedHabit)
                        fetchHabitsFromDb()
                    }
                    .onNegative(getString(R.string.txt_iptal)) {

                    }
            }
        }
        findViewById<RecyclerView>(R.id.rvTodayHabits).apply {
            layoutManager = ALinearLayoutManager(this@HabitListActivity)
            adapter = todayAdapterHabits
        }

        otherDaysAdapterHabits = HabitAdapter(resources.getStringArray(R.array.days_short)).apply {
            onHabitDeleteCallback = { clickedHabit ->
                AwesomeDialog
                    .build(this@HabitListActivity)
                    .title(
                        getString(R.string.dialog_title_delete_habit),
                        titleColor = ContextCompat.getColor(this@HabitListActivity, R.color.bpDark_gray)
                    )
                    .body(
                        getString(R.string.dialog_body_delete_habit),
                        color = ContextCompat.getColor(this@HabitListActivity, R.color.bpDark_gray)
                    )
                    .onPositive(getString(R.string.txt_evet_sil)) {
                        habitDao.deleteHabit(clickedHabit)
                        fetchHabitsFromDb()
                    }
                    .onNegative(getString(R.string.txt_iptal)) {

                    }
            }
        }
        findViewById<RecyclerView>(R.id.rvOtherHabits).apply {
            layoutManager = ALinearLayoutManager(this@HabitListActivity)
            adapter = otherDaysAdapterHabits
        }

        // Only today's list reacts to taps. With target 3 and current 2, a tap raises current to
        // 3, saves and reloads, and the second check then shows the completion toast. A further
        // tap skips the update but still shows the toast.
        todayAdapterHabits.setOnItemClickedListener { _, pos ->
            val clickedHabit = todayAdapterHabits.getItems()[pos] as Habit
            if (clickedHabit.target != clickedHabit.current) {
                clickedHabit.current += 1
                habitDao.updateHabit(clickedHabit)
                fetchHabitsFromDb()
            }
            if (clickedHabit.target == clickedHabit.current) {
                Toast.makeText(
                    this@HabitListActivity,
                    getString(R.string.toast_completed_habit),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    //endregion

    //region [Crud]
    fun fetchHabitsFromDb() {
        // Index of today in days_short, Monday first
        val today: Int

        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so this remaps to a Monday-first index;
        // Wednesday gives 2 and Sunday gives 6.
        when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> {
                today = 0
            }
            Calendar.TUESDAY -> {
                today = 1
            }
            Calendar.WEDNESDAY -> {
                today = 2
            }
            Calendar.THURSDAY -> {
                today = 3
            }
            Calendar.FRIDAY -> {
                today = 4
            }
            Calendar.SATURDAY -> {
                today = 5
            }
            Calendar.SUNDAY -> {
                today = 6
            }
            else -> {
                today = 6
            }
        }

        // The subscription is handed to addDisposable from the base class; read errors are only
        // logged and leave the lists unchanged.
        addDisposable(
            RxUtils.androidDefaults(habitDao.getAll().toObservable()).subscribe(
                { habits ->
                    val todayHabits = arrayListOf<Habit>()
                    val otherDays = arrayListOf<Habit>()

                    habits.forEach {
                        // A habit counts as today's when its day value contains today's index as
                        // text, e.g. "3" on a Thursday.
                        if (it.day.contains(today.toString())) {
                            todayHabits.add(it)
                        } else {
                            otherDays.add(it)
                        }
                    }
                    // setItems replaces each list's whole contents, so every reload fully rebuilds
                    // both lists.
                    todayAdapterHabits.setItems(todayHabits)
                    otherDaysAdapterHabits.setItems(otherDays)
                }, { Timber.e(it) }
            )
        )
    }
    //endregion

    override fun onPause() {
        super.onPause()
        // Plays the back transition whenever the screen pauses, not only when it is closed.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }
}
