/*
 * Shows a list of drawable resource IDs as images: each item is an Int ID that VH.bind sets into
 * the ivIcon ImageView of an item_image row.
 */
package com.cytanex.duavesureler.activities.habit

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R

class IconAdapter() : HFRAdapter<Int, IconAdapter.VH>() {
    override fun onBindItemViewHolder(vh: VH?, position: Int, viewType: Int) {
        vh?.bind(getItems()[position] as Int)
    }

    override fun viewHolder(view: View?, viewType: Int): VH {
        return VH(view!!)
    }

    override fun layoutId(viewType: Int): Int = R.layout.item_image


    class VH(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(iconRid: Int) {
            itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(iconRid)
        }
    }
}
