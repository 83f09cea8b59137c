/*
 * Lists the user's bookmarked Quran verses and opens the chosen verse. onCreate reads every verse
 * row and the sura-name table for the current language from QuranDBHelper, then keeps only rows
 * whose booked flag is non-zero. If no rows remain, the activity finishes; otherwise the rows fill
 * a vertical list. Each row looks up its sura by suraId in the shared sura list and shows the sura
 * name followed by the verse number. Tapping a row opens KuranDetailActivity at that sura and
 * verse.
 */
package com.cytanex.duavesureler.activities.quran

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivity
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem
import com.cytanex.duavesureler.activities.quran.model.QuranSuraItem
import com.cytanex.duavesureler.db.QuranDBHelper

class BookedActivity : BaseActivity() {
    private lateinit var adapter: BookedRVAdapter
    private var suras: List<QuranSuraItem> = emptyList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booked)
        val context = this
        val dbHandler = QuranDBHelper(context)
        val language: String? = LanguageUtils.getLanguage()
        val list: MutableList<QuranDetailItem>
        // Matching is case-insensitive; any language other than en, de or ar, including null, uses
        // the default tables.
        if(language.equals("en", ignoreCase = true)){
            list = dbHandler.allLatinceEn
            suras = dbHandler.suraNamesEn
        } else if (language.equals("de", ignoreCase = true)) {
            list = dbHandler.allLatinceDe
            suras = dbHandler.suraNamesDe
        } else if (language.equals("ar", ignoreCase = true)) {
            list = dbHandler.allLatinceAr
            suras = dbHandler.suraNamesAr
        } else {
            list = dbHandler.allLatince

            suras = dbHandler.suraNames
        }
        // Both reads are complete at this point, so the helper can be closed before the list is
        // filtered.
        dbHandler.close()
        // Filters the fetched list in place, so only bookmarked rows (booked != 0) remain.
        list.removeAll { item: QuranDetailItem -> item.booked==0 }
        if(list.isEmpty()){
            // onCreate still runs on after finish(), so the close listener below is attached even
            // when the list is empty.
            finish()
        }else {
            // adapter is lateinit and is set only on this branch, so it must not be read when the
            // list was empty.
            adapter = BookedRVAdapter(suras)
            adapter.setAll(list)
            findViewById<RecyclerView>(R.id.listView)?.layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.listView)?.setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.listView)?.isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.listView)?.adapter = adapter
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context?) {
            // A null context is silently ignored, and no activity is started.
            if (context == null) return
            context.startActivity(Intent(context, BookedActivity::class.java))
        }
    }

    class BookedRVAdapter(private val suras: List<QuranSuraItem>) : HFRAdapter<QuranDetailItem, BookedRVAdapter.ViewHolder>() {
        override fun onBindItemViewHolder(viewHolder: ViewHolder?, position: Int, type: Int) {
            // The same sura list is handed to every row so each one can resolve its own sura name.
            viewHolder?.bind(suras, items[position], position)
        }

        override fun viewHolder(layout: View?, type: Int): ViewHolder {
            return ViewHolder(layout!!)
        }

        override fun layoutId(type: Int): Int {
            return R.layout.item_booked
        }

        class ViewHolder internal constructor(v: View) : RecyclerView.ViewHolder(v) {
            fun bind(suras: List<QuranSuraItem>, data: QuranDetailItem, position: Int) {
                // first() throws NoSuchElementException if no sura has this suraId, so every
                // bookmarked row's suraId must exist in the loaded sura list.
                val sura = suras.first{item: QuranSuraItem->item.id==data.suraId}
                // The row text is the sura name, a space and the verse number; verseId 7 in a sura
                // named S shows as "S 7".
                itemView.findViewById<TextView>(R.id.tv_booked).text = sura.sure + " " + data.verseId
                itemView.findViewById<TextView>(R.id.tv_booked).setOnClickListener {
                    // Throws if the matched sura's id is null; otherwise it opens the detail
                    // screen at that sura and the bookmarked verse.
                    KuranDetailActivity.start(itemView.context, sura.id!!, data.verseId)
                }
            }
        }

    }
}
