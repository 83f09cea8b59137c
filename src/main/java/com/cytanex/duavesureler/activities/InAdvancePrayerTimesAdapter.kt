/*
 * Binds each PrayerTime to one row. The day and month labels are cut from fixed character
 * positions in the date string, the month number becomes a localized name, and the six time fields
 * are shown as stored text.
 */
package com.cytanex.duavesureler.activities

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime

class InAdvancePrayerTimesAdapter : HFRAdapter<PrayerTime, InAdvancePrayerTimesAdapter.VH>() {

    override fun onBindItemViewHolder(vh: VH?, position: Int, type: Int) {
        vh?.bind(getItem(position))
    }

    override fun viewHolder(view: View?, type: Int): VH {
        return VH(view!!)
    }

    override fun layoutId(type: Int) = R.layout.item_in_advance

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: PrayerTime) {
            // Assumes a yyyy-MM-dd shaped date: characters 8–9 are the day and 5–6 the month. A
            // shorter string throws StringIndexOutOfBoundsException, and a non-numeric month
            // throws NumberFormatException from toInt.
            itemView.findViewById<TextView>(R.id.tv_date).text =
                data.date.substring(8, 10)
            itemView.findViewById<TextView>(R.id.tv_dateBottom).text =
                getMonthName(data.date.substring(5, 7).toInt())

            itemView.findViewById<TextView>(R.id.tv_gunes).text = data.gunes
            itemView.findViewById<TextView>(R.id.tv_imsak).text = data.imsak
            itemView.findViewById<TextView>(R.id.tv_ogle).text = data.ogle
            itemView.findViewById<TextView>(R.id.tv_ikindi).text = data.ikindi
            itemView.findViewById<TextView>(R.id.tv_aksam).text = data.aksam
            itemView.findViewById<TextView>(R.id.tv_yatsi).text = data.yatsi
        }

        /**
         * Maps 1 to 12 onto month string resources, so "03" parsed to 3 gives R.string.march. Any
         * other number yields an empty label.
         */
        private fun getMonthName(month: Int) =
            when (month) {
                1 -> itemView.resources.getString(R.string.january)
                2 -> itemView.resources.getString(R.string.february)
                3 -> itemView.resources.getString(R.string.march)
                4 -> itemView.resources.getString(R.string.april)
                5 -> itemView.resources.getString(R.string.may)
                6 -> itemView.resources.getString(R.string.june)
                7 -> itemView.resources.getString(R.string.july)
                8 -> itemView.resources.getString(R.string.august)
                9 -> itemView.resources.getString(R.string.september)
                10 -> itemView.resources.getString(R.string.october)
                11 -> itemView.resources.getString(R.string.november)
                12 -> itemView.resources.getString(R.string.december)
                else -> ""
            }
    }

}
