/*
 * Binds Habit items into RecyclerView rows, choosing between a compact main-activity layout and a
 * full layout. The adapter hands each row's habit, day labels, mode flag and delete callback to
 * HabitVH.bind. Every row shows name, a current/target ring and an icon, and full rows also list
 * scheduled days and a delete button.
 */
package com.cytanex.duavesureler.activities.habit

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnolin.hfradapter.ParallaxHFRAdapter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.db.Habit
import com.cytanex.duavesureler.db.habitIcons

class HabitAdapter(
    private val daysString: Array<String>,
    private val isMainActivity: Boolean = false
) :
    ParallaxHFRAdapter<Habit, HabitAdapter.HabitVH>() {
    /**
     * Read at bind time, so it must be set before rows bind; rows bound while it is null get a
     * delete click that does nothing.
     */
    var onHabitDeleteCallback: ((Habit) -> Unit)? = null
    override fun onBindItemViewHolder(vh: HabitVH?, position: Int, type: Int) {
        val habit = items[position]
        vh?.bind(habit, daysString, onHabitDeleteCallback, isMainActivity)
    }

    /**
     * Throws if the base adapter ever passes a null view.
     */
    override fun viewHolder(view: View?, viewType: Int): HabitVH = HabitVH(view!!)

    override fun layoutId(type: Int): Int {
        return if (isMainActivity)
            R.layout.item_habit_main_activity
        else
            R.layout.item_habit
    }


    class HabitVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            habit: Habit,
            daysString: Array<String>,
            onHabitDeleteCallback: ((Habit) -> Unit)?,
            isMainActivity: Boolean
        ) {
            itemView.findViewById<TextView>(R.id.tvHabitTitle).text = habit.name.toString()
            itemView.findViewById<TextView>(R.id.tvStatus).text = "${habit.current} / ${habit.target}"
            itemView.findViewById<CircularProgressBar>(R.id.circularProgressBar).progress = 0f

            itemView.findViewById<CircularProgressBar>(R.id.circularProgressBar).apply {
                progressMax = habit.target.toFloat()
                progress = habit.current.toFloat()
            }

            // Icon keys missing from habitIcons fall back to the generic habits drawable.
            val iconResId = habitIcons[habit.icon] ?: R.drawable.habits
            itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(iconResId)

            if (!isMainActivity) {
                // day holds comma-separated indices into daysString, e.g. "0,2,4" becomes [0, 2,
                // 4]; a non-numeric entry throws, as does an index past the array end.
                val days = habit.day.split(",").map { it.toInt() }

                // Any seven entries count as every day, whichever indices they are.
                if (days.size == 7) // Every day
                    itemView.findViewById<TextView>(R.id.tvDays)?.text =
                        itemView.context.getString(R.string.txt_everyday)
                else itemView.findViewById<TextView>(R.id.tvDays)?.text =
                    days.joinToString(",") { daysString[it] }

                // The listener captures this habit, so a recycled row deletes only the habit it
                // was last bound to.
                itemView.findViewById<ImageView>(R.id.iv_delete)?.setOnClickListener {
                    // Eğer callback gönderildiyse çalıştır
                    onHabitDeleteCallback?.invoke(habit)
                }
            }

        }

    }
}
