/*
 * Feeds FridaySunnahItem rows into a RecyclerView through HFRAdapter, inflating item_friday_sunnah
 * for every row type and wrapping each view in a FridaySunnahViewHolder.
 */
package com.cytanex.duavesureler.activities.friday_sunnah

import android.view.View

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R

class FridaySunnahAdapter(private val lang: String) : HFRAdapter<FridaySunnahItem, FridaySunnahViewHolder>() {

    override fun onBindItemViewHolder(viewHolder: FridaySunnahViewHolder?, position: Int, type: Int) {
        // A null holder is skipped; every bind gets the same lang fixed at construction.
        viewHolder?.bind(items[position], lang)
    }

    override fun viewHolder(view: View, type: Int) = FridaySunnahViewHolder(view)

    override fun layoutId(type: Int) = R.layout.item_friday_sunnah

}
