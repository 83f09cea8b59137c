/*
 * Shows each RadioItem as a row with its title, subtitle, an image loaded through Picasso and a
 * play or pause icon, and passes row taps to a callback set by the host. onBindItemViewHolder
 * reads radioSelection at bind time and hands it to VH.bind, which sets up the click listener for
 * that row's item. The icon comes only from each item's isPlaying flag, so the host must update
 * those flags and refresh the adapter for the icon to change.
 */
package com.cytanex.duavesureler.activities.radio

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.hfradapter.HFRAdapter
import com.squareup.picasso.Picasso
import com.cytanex.duavesureler.R
import kotlinx.android.synthetic.main.item_radio_channel.view.*

class RadioChannelsAdapter: HFRAdapter<RadioItem, RadioChannelsAdapter.VH>() {
    // Set by the host; each row keeps the value it had when bound, so a callback set later only
    // reaches rows bound after that.
    public var radioSelection: ((RadioItem) -> Unit)? = null

    override fun onBindItemViewHolder(vh: VH, position: Int, type: Int) {
        val item = getItem(position)
        vh.bind(item, radioSelection)
    }

    override fun viewHolder(view: View, type: Int) = VH(view)

    override fun layoutId(position: Int) = R.layout.item_radio_channel

    inner class VH(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bind(item: RadioItem, radioSelection: ((RadioItem) -> Unit)?) {
            itemView.tv_radioName.text = item.title
            itemView.tv_radioSubtitle.text = item.subtitle

            // A null or blank drawable falls back to the bundled radio icon; otherwise that value
            // is loaded, with the same icon as placeholder and error image.
            if (item.drawable.isNullOrBlank()) {
                Picasso.get()
                        .load(R.drawable.ic_radio)
                        .into(itemView.iv_radioImage)
            } else {
                Picasso.get()
                        .load(item.drawable)
                        .placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.ic_radio)!!)
                        .error(ContextCompat.getDrawable(itemView.context, R.drawable.ic_radio)!!)
                        .noFade()
                        .into(itemView.iv_radioImage)

            }

            // The listener is replaced on each bind, so a recycled row always reports the item it
            // currently shows.
            itemView.cv_radioItem.setOnClickListener {
                radioSelection?.invoke(item)
            }

            // Only a true flag shows the pause icon; any other value shows play.
            if (item.isPlaying == true) {
                itemView.iv_playPause.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.exomedia_pause));
            } else {
                itemView.iv_playPause.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.exomedia_play_white));
            }
        }
    }
}
