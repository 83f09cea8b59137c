/*
 * Fills one row's tv_title and tv_data with the title and content matching the app language. bind
 * chooses the language from LanguageUtils on every call: Arabic first, then English, otherwise
 * Turkish.
 */
package com.cytanex.duavesureler.activities.friday_sunnah

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.language.LanguageUtils

class FridaySunnahViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: FridaySunnahItem, lang: String) {
        // A null title or content shows as empty text; the TextViews are looked up again on each
        // bind, as no views are cached.
        when {
            LanguageUtils.isArabic() -> {
                itemView.findViewById<TextView>(R.id.tv_title).text = item.titleAr
                itemView.findViewById<TextView>(R.id.tv_data).text = item.contentAr
            }
            LanguageUtils.isEnglish() -> {
                itemView.findViewById<TextView>(R.id.tv_title).text = item.titleEn
                itemView.findViewById<TextView>(R.id.tv_data).text = item.contentEn
            }
            else -> {
                itemView.findViewById<TextView>(R.id.tv_title).text = item.titleTr
                itemView.findViewById<TextView>(R.id.tv_data).text = item.contentTr
            }
        }
    }
}
