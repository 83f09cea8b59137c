/*
 * An Android screen that collects a habit's name, icon, weekdays and daily target, then saves it
 * as a Habit through HabitDao and closes. The icon dialog sets selectedIconKey, the weekday dialog
 * edits checkedItems in place, and the plus and minus buttons change targetNum. The save handler
 * reads all three fields. Saving checks the name, then the icon, then the days, and stops at the
 * first one that fails.
 */
package com.cytanex.duavesureler.activities.habit

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.body
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.db.Habit
import com.cytanex.duavesureler.db.habitIcons
import com.cytanex.duavesureler.db.dao.HabitDao

class AddHabitOptions : BaseActivityBannerAds() {

    private lateinit var habitDao: HabitDao
    /**
     * An empty key means no icon has been picked yet, and addHabitClicked refuses to save until
     * showIconChooserDialog sets one.
     */
    var selectedIconKey = ""
    /**
     * Holds one flag per weekday, indices 0 to 6 in the order of R.array.days. All flags start
     * true, so a new habit defaults to every day.
     */
    var checkedItems =
        booleanArrayOf(true, true, true, true, true, true, true)
    /**
     * The minus button keeps this at 1 or more; the plus button has no upper limit.
     */
    var targetNum = 1
    lateinit var days: Array<String>
    /**
     * Assigned only when the language is "en" or "tr".
     */
    lateinit var dialogShortenDays: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_add_habit_options)

        findViewById<TextView>(R.id.tv_day_chooser).setOnClickListener {
            selectDays()
        }

        findViewById<ImageView>(R.id.btn_minus).setOnClickListener {
            if (targetNum > 1) {
                // The prefix decrement changes the field before it is shown, so 2 becomes 1 and
                // the view shows "1". At 1, further clicks do nothing.
                findViewById<TextView>(R.id.tv_target_num).text = (--targetNum).toString()
            }
        }

        findViewById<ImageView>(R.id.btn_plus).setOnClickListener {
            findViewById<TextView>(R.id.tv_target_num).text = (++targetNum).toString()
        }

        findViewById<ImageView>(R.id.btn_icon_chooser).setOnClickListener {
            showIconChooserDialog()
        }

        findViewById<Button>(R.id.btn_save_habit).setOnClickListener { addHabitClicked() }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        if (LanguageUtils.getLanguage() == "en") {
            dialogShortenDays =
                arrayOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
        }
        if (LanguageUtils.getLanguage() == "tr") {
            dialogShortenDays =
                arrayOf("Pzt", "Sal", "Çar", "Per", "Cum", "Cmt", "Paz")
        }
    }

    private fun addHabitClicked() {
        val etName = findViewById<EditText>(R.id.etName)
        etName.error = null
        // A name made only of spaces counts as empty here, so the error is shown instead of
        // saving.
        if (etName.text.isNullOrBlank()) {
            etName.error = getString(R.string.field_empty_warning)
        } else {
            if (etName.toString().isEmpty()) {
                etName.error = getString(R.string.field_empty_warning)
            } else {

                // checking if no icon is selected
                if (selectedIconKey.isEmpty()) {
                    // This builds a warning and returns without saving; the user must pick an icon
                    // first.
                    AwesomeDialog.build(this)
                        .title(
                            getString(R.string.warning),
                            null,
                            ContextCompat.getColor(this, R.color.bpDark_gray)
                        )
                        .body(
                            getString(R.string.warning_select_icon),
                            null,
                            ContextCompat.getColor(this, R.color.bpDark_gray)
                        )
                        .onPositive(getString(R.string.done_button), buttonClick = {})
                } else {
                    // checking if no day is selected, then warning is shown
                    if (checkedItems.all { !it }) {
                        // Every flag false means no weekday was kept, so the habit would never be
                        // due; a warning is built instead of saving.
                        AwesomeDialog.build(this)
                            .title(
                                getString(R.string.warning),
                                null,
                                ContextCompat.getColor(this, R.color.bpDark_gray)
                            )
                            .body(
                                getString(R.string.warning_habit_days),
                                null,
                                ContextCompat.getColor(this, R.color.bpDark_gray)
                            )
                            .onPositive(getString(R.string.done_button), buttonClick = {})
                    } else {

                        // getting the selected indices from checkedItems
                        var j = 0
                        // Turns the flags into positions, e.g.
                        // [true,false,true,false,false,false,true] gives [0,2,6], which is joined
                        // into "0,2,6".
                        val result = ArrayList<Int>()
                        for (i in checkedItems) {
                            if (i) result.add(j)
                            j++
                        }

                        // The arguments are positional: the name text, the comma-joined day
                        // indices, targetNum, and selectedIconKey, with null and 0 filling the
                        // other slots.
                        val habit = Habit(
                            null,
                            etName.text.toString(),
                            result.joinToString(","),
                            targetNum,
                            0,
                            selectedIconKey,
                            null
                        )
                        habitDao = MyApp.instance?.appDatabase!!.habitDao()
                        // finish runs only inside the subscribe callback, so the screen stays open
                        // until addHabit emits.
                        habitDao.addHabit(habit).subscribe { finish() }
                    }
                }
            }
        }
    }

    private fun showIconChooserDialog() {
        // A three-column grid, so icons appear three to a row.
        val recyclerView = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@AddHabitOptions, 3)
        }

        val adapter = IconAdapter().apply {
            items = habitIcons.values.toList()
        }
        recyclerView.adapter = adapter

        val dialog = MaterialDialog.Builder(this)
            .title(getString(R.string.choose_icon))
            .customView(recyclerView, false)
            .positiveText(R.string.ekle)
            .backgroundColor(Color.DKGRAY)
            .positiveText(getString(R.string.btn_choose))
            .onPositive { dialog, _ ->  dialog.dismiss() }
            .show()

        // The listener is set after show. A tap stores the key, puts the icon on the chooser
        // button and closes the dialog, so the positive button is only needed to leave without
        // choosing.
        adapter.setOnItemClickedListener { _, position ->
            selectedIconKey = habitIcons.keys.toList()[position]
            val selectedDrawable = adapter.items[position]
            findViewById<ImageView>(R.id.btn_icon_chooser).setImageResource(selectedDrawable)
            dialog.dismiss()
        }
    }

    /**
     * User selects the desired days.
     */
    private fun selectDays() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.warning_habit_days))
        dialogBuilder.setCancelable(false)
        // Both string arrays are read by the same index as checkedItems, so they need at least
        // seven entries in weekday order.
        days = resources.getStringArray(R.array.days)
        val daysShort = resources.getStringArray(R.array.days_short)
        // A snapshot taken before the dialog edits checkedItems, so Cancel can undo the changes.
        val savedItems = checkedItems.copyOf()

        // the dialog writes each choice into checkedItems itself
        dialogBuilder.setMultiChoiceItems(days, checkedItems) { _, _, _ -> }
        dialogBuilder.setPositiveButton(R.string.ayarla) { _, _ ->
            val tvDayChooser = findViewById<TextView>(R.id.tv_day_chooser)
            // all days selected
            if (checkedItems.all { it }) {
                tvDayChooser.text = getString(R.string.txt_everyday)
                tvDayChooser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F)
            } else {
                if (checkedItems.all { !it }) {
                    tvDayChooser.text = getString(R.string.txt_not_selected)
                } else {
                    // getting the selected indices from checkedItems
                    val result = ArrayList<String>()
                    var j = 0
                    for (i in checkedItems) {
                        // For flags [true,true,false,false,false,false,false] this collects
                        // daysShort[0] and daysShort[1], and the label shows them comma-joined.
                        if (i) result.add(daysShort[j])
                        j++
                    }
                    val ret = result.joinToString(",")
                    tvDayChooser.text = ret
                    tvDayChooser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                }
            }
        }
        // copyInto writes back into the existing array instead of replacing it, so the array the
        // dialog and addHabitClicked use stays the same object.
        dialogBuilder.setNegativeButton(R.string.txt_iptal) { _, _ ->
            savedItems.copyInto(checkedItems)
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Uses the reverse of the opening animations, so leaving slides the other way.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    companion object {
        /**
         * Starts this screen from any Context with no extras; every field starts at its default.
         */
        fun start(context: Context) {
            val starter = Intent(context, AddHabitOptions::class.java)
            context.startActivity(starter)
        }
    }

}
