/*
 * Binds story posts to circular image tiles in a list using the same item layout for every view
 * type. Each holder sets a border colour from the post's type and seen state. It shows a short
 * label for the known subtypes and loads the image or a plain white fill. It then sizes the image
 * to a fixed fraction of the screen width.
 */
package com.cytanex.duavesureler.activities

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.db.StoryPost
import com.cytanex.duavesureler.util.getColorCompact
import com.cytanex.duavesureler.util.getScreenWidthPixel
import com.cytanex.duavesureler.util.loadImage
import com.cytanex.duavesureler.util.setSize

import kotlinx.android.synthetic.main.item_story_main.view.*

class StoryMainAdapter : HFRAdapter<StoryPost, StoryMainAdapter.VH>() {

    override fun onCreateItemFillWidth(): Boolean = false

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: StoryPost) {
            val context = itemView.context
            // Type 50 always gets a white border whatever its seen state. For other types, only
            // `seen == true` gives grey, so both false and null give green.
            when(item.type) {
                50 -> {
                    itemView.civImage.borderColor = context.getColorCompact(R.color.white)
                }
                else -> {
                    if(item.seen == true) itemView.civImage.borderColor = context.getColorCompact(R.color.grey)
                    else itemView.civImage.borderColor = context.getColorCompact(R.color.green)
                }
            }
            prepareImageAndTitle(item.type, item.imageUrl)

            // Fits about five tiles across the screen. For example, 1080 px / 5.15 ≈ 209.7, which
            // truncates to 209 px square.
            val width = (getScreenWidthPixel() / 5.15).toInt()
            itemView.civImage.setSize(width, width)
        }

        private fun prepareImageAndTitle(subtype: Int?, imageUrl: String?) {
            // A null or negative subtype hides the title. A subtype of zero or more keeps it
            // visible, and any value other than 0, 10 or 20 shows an empty string.
            if(subtype != null && subtype >= 0) {
                itemView.tvTitle.visibility = View.VISIBLE
                itemView.tvTitle.text = when (subtype) {
                    0 -> itemView.context.getString(R.string.push_hadis_short)
                    20 -> itemView.context.getString(R.string.push_duaa)
                    10 -> itemView.context.getString(R.string.push_sure)
                    else -> ""
                }
            } else itemView.tvTitle.visibility = View.GONE

            // A null, empty or whitespace-only URL skips loading and shows the white drawable on a
            // black circle background. Otherwise the same drawable serves as the placeholder while
            // loading.
            if(imageUrl.isNullOrBlank()) {
                itemView.civImage.setImageDrawable(backgroundDrawable)
                itemView.civImage.setCircleBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_black))
            } else itemView.civImage.loadImage(imageUrl, R.drawable.app_icon_small, placeHolderDrawable = backgroundDrawable, isCircular = true)
        }

        /**
         * Created once per holder when it is constructed, before `bind` can run, and reused for
         * every item that holder shows.
         */
        private val backgroundDrawable = ColorDrawable(ContextCompat.getColor(itemView.context, R.color.white))

    }

    // Throws if the view passed in is null.
    override fun viewHolder(view: View?, type: Int) = VH(view!!)

    override fun onBindItemViewHolder(viewHolder: VH?, position: Int, type: Int) {
        viewHolder?.bind(items[position])
    }

    override fun layoutId(type: Int) = R.layout.item_story_main

}
