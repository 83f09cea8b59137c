/*
 * Binds comment rows for a prayer-request feed into a header/footer-capable adapter. Each row
 * shows the comment text, a shortened author name with relative time, an optional city, and a like
 * count. The current user's ID from LoginHelper decides both ownership and like state: an owner
 * gets a delete icon and others a complain icon, and the like label is highlighted when that
 * user's ID is among the likes. Clicks are not handled here but passed, with the row's comment, to
 * the three callbacks set on the adapter.
 */
package com.cytanex.duavesureler.activities.dua_istekleri

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.alnolin.hfradapter.ParallaxHFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.halaka.LoginHelper
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils
import com.cytanex.duavesureler.db.firebasemodels.DuaaFeedComment
import java.util.Date

typealias OnDuaaCommentLikeClick = (DuaaFeedComment) -> Unit
typealias OnDuaaCommentComplainClick = (DuaaFeedComment) -> Unit
typealias OnDuaaCommentDeleteClick = (DuaaFeedComment) -> Unit

class DuaaFeedCommentsAdapter :
    ParallaxHFRAdapter<DuaaFeedComment, DuaaFeedCommentsAdapter.DuaaFeedCommentVH?>() {

    var likeClickedCallback: ((DuaaFeedComment) -> Unit)? = null
    var complainClickedCallback: OnDuaaCommentComplainClick? = null
    var deleteClickedCallback: ((DuaaFeedComment) -> Unit)? = null

    /**
     * Callbacks are read at bind time, so assigning them after a row is bound only affects it once
     * it is rebound.
     */
    override fun onBindItemViewHolder(vh: DuaaFeedCommentVH?, position: Int, type: Int) {
        val comment = items[position]
        vh?.bind(comment, likeClickedCallback, complainClickedCallback, deleteClickedCallback)
    }

    override fun viewHolder(view: View?, type: Int): DuaaFeedCommentVH {
        return DuaaFeedCommentVH(view!!)
    }

    @LayoutRes
    override fun layoutId(type: Int): Int {
        return R.layout.item_duaa_feed_comment
    }

    class DuaaFeedCommentVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            comment: DuaaFeedComment,
            duaaFeedCommentCallback: OnDuaaCommentLikeClick?,
            complainFunc: OnDuaaCommentComplainClick?,
            deleteFunc: OnDuaaCommentDeleteClick?
        ) {
            // A null text is shown as "-".
            itemView.findViewById<TextView>(R.id.tvText).setText(comment.text ?: "-")
            if (comment.fullname.isNullOrEmpty())
                itemView.findViewById<TextView>(R.id.tvUser).visibility = View.GONE
            else {
                itemView.findViewById<TextView>(R.id.tvUser).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvUser)
                    .setText(getFullNameRecycled(comment.fullname))

                // The name-only label set just above stays if this timestamp step throws.
                try {
                    val date = Date()
                    val time = comment.timestamp
                    // The timestamp may arrive as Double, Int or Long and is used as epoch
                    // milliseconds; a null or any other type leaves date at the current time.
                    if (time is Double) {
                        date.time = time.toLong();
                    } else if (time is Int) {
                        date.time = time.toLong();
                    } else if (time is Long) {
                        date.time = time;
                    }
                    DateUtils.dateTimeFormattedArabic(date)
                    // Turns the millisecond value into relative text such as minutes or days ago.
                    val timeAgo = TimeAgo.using(date.time)

                    itemView.findViewById<TextView>(R.id.tvUser).setText(
                        getFullNameRecycled(comment.fullname) + " - " + timeAgo
                    )


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Exactly one of the two icons is visible: delete for the comment's author, complain
            // for everyone else.
            if (comment.userId == LoginHelper.getCurrentUserUID()) {
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_complain).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.iv_complain).visibility = View.VISIBLE
            }

            if (comment.city.isNullOrEmpty())
                itemView.findViewById<TextView>(R.id.tvLocation).visibility = View.GONE
            else {
                itemView.findViewById<TextView>(R.id.tvLocation).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvLocation)
                    .setText(comment.city)
            }



            // Listeners are reset on every bind, so a recycled row calls back with its current
            // comment rather than an older one.
            itemView.findViewById<TextView>(R.id.tv_like).setOnClickListener { _ ->
                duaaFeedCommentCallback?.invoke(comment)
            }

            itemView.findViewById<ImageView>(R.id.iv_complain).setOnClickListener { _ ->
                complainFunc?.invoke(comment)
            }
            itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                deleteFunc?.invoke(comment)
            }
            // likes is a map keyed by user ID; the count is its entry count, or 0 when the map is
            // null.
            val likeCount = comment.likes?.size ?: 0

            // Blue marks that the current user has already liked this comment, gray that they have
            // not.
            if (comment.likes != null && comment.likes!!.containsKey(LoginHelper.getCurrentUserUID())) {
                itemView.findViewById<TextView>(R.id.tv_like)
                    .setTextColor(itemView.resources.getColor(R.color.blue))
            } else {
                itemView.findViewById<TextView>(R.id.tv_like)
                    .setTextColor(itemView.resources.getColor(R.color.btn_gray))
            }

            // With no likes, both the number and the like icon are hidden.
            if (likeCount > 0) {
                itemView.findViewById<TextView>(R.id.tv_like_num).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_like_num)
                    .setText(likeCount.toString())

                itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_like).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_like_num).visibility = View.GONE
            }

        }

        // Shortens the last word of the name to its initial, e.g. "First Last" -> " First L."
        private fun getFullNameRecycled(fullName: String?): String? {
            if (fullName == null) return ""
            var lblUserText = fullName
            try {
                // Splits on single spaces: "Ab Cd Ef" gives " Ab Cd E.", a one-word name comes
                // back unchanged, and a one-letter last word keeps no dot.
                val l = fullName.split(" ".toRegex()).toTypedArray()
                if (l.size > 1) {

                    var lastWord = l[l.size - 1]
                    lastWord =
                        if (lastWord == null) "" else if (lastWord.length > 1) lastWord.substring(
                            0,
                            1
                        ) + "." else lastWord

                    var _fullName = ""
                    for (i in l.indices) {
                        // Every word before the last is prefixed with a space, so the result
                        // always starts with a space.
                        if (i != l.size - 1) _fullName += " " + l[i]
                    }
                    _fullName += " $lastWord"
                    lblUserText = _fullName
                }
            } catch (ex: java.lang.Exception) {
            }
            return lblUserText
        }
    }
}
