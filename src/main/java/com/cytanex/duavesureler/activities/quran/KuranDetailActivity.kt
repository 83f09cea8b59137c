/*
 * Shows one sura of the Quran as a scrolling list. Each row pairs an ayah's Latin text, its
 * translation and its Arabic text with play, share and bookmark controls. The companion's start
 * stores the sura and verse in static fields. onCreate reads them, loads every text list from
 * QuranDBHelper in the current language, joins the lists by ayah id into DetailedQuranDetailItem
 * rows and hands those rows to QuranDetailRVAdapter. A play click goes from the row through
 * onPlayPauseAyahClicked to playClicked, which drives QuranPlayer, and each row's isPlaying flag
 * is the state the adapter redraws from. Playback stops when an ayah completes and whenever the
 * activity pauses.
 */
package com.cytanex.duavesureler.activities.quran

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivity
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem
import com.cytanex.duavesureler.activities.quran.player.QuranPlayer
import com.cytanex.duavesureler.db.QuranDBHelper

class KuranDetailActivity : BaseActivity() {

    private lateinit var adapter: QuranDetailRVAdapter
    private lateinit var quranPlayer: QuranPlayer

    companion object {
        /**
         * onCreate reads these instead of intent extras, so start must set them first. A suraId of
         * -1 makes onCreate finish, and a verseId of -1 means no scroll. Being static, they keep
         * the last values across launches.
         */
        var suraId: Int = -1
        var verseId: Int = -1

        /**
         * A null context does nothing, and a null verseId is stored as -1, the same as passing
         * nothing.
         */
        fun start(context: Context?, suraId: Int, verseId: Int? = -1) {
            if (context == null) return
            val intent = Intent(context, KuranDetailActivity::class.java)
            this.suraId = suraId
            this.verseId = verseId ?: -1
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)
        setContentView(R.layout.activity_kuran_detail)
        adapter = QuranDetailRVAdapter(this)
        findViewById<ImageButton>(R.id.btn_font_plus).setOnClickListener {
            // Each press grows all three sizes by 2 px, e.g. 47/47/77 becomes 49/49/79.
            // notifyDataSetChanged rebinds the rows so that bind applies the new sizes.
            adapter.fontChange(adapter.fontValue + 2, adapter.fontValueTitle + 2, adapter.fontValueArabic + 2)
            adapter.notifyDataSetChanged()
        }
        findViewById<ImageButton>(R.id.btn_font_minus).setOnClickListener {
            // fontChange rejects the step once the first size would reach 0 or below, so shrinking
            // stops there. The other two sizes are not checked on their own.
            adapter.fontChange(adapter.fontValue - 2, adapter.fontValueTitle - 2, adapter.fontValueArabic - 2)
            adapter.notifyDataSetChanged()
        }
        // This runs after the font listeners are attached but before any database work, so a
        // launch that skipped start simply closes.
        if (suraId == -1) {
            finish()
            return
        }

        val helper = QuranDBHelper(this)
        // Each language reads its own table for the Latin rows. These rows drive the list, and
        // bookmark writes later go back to the table of the same language.
        val ayahsLatin = when {
            LanguageUtils.getLanguage().equals("en", ignoreCase = true) -> helper.getLatinceEn(suraId)
            LanguageUtils.getLanguage().equals("de", ignoreCase = true) -> helper.getLatinceDe(suraId)
            LanguageUtils.getLanguage().equals("ar", ignoreCase = true) -> helper.getLatinceAr(suraId)
            else -> helper.getLatince(suraId)
        }

        val arabicText = helper.getArabic(suraId)

        // Only English and German have their own translation, so Arabic falls through to the
        // default translation.
        val ayahsTur = when {
            LanguageUtils.getLanguage().equals("en", ignoreCase = true) -> helper.getDiyanetEn(suraId)
            LanguageUtils.getLanguage().equals("de", ignoreCase = true) -> helper.getDiyanetDe(suraId)
            else -> helper.getDiyanet(suraId)
        }

        val sureIsimler = when {
            LanguageUtils.getLanguage().equals("en", ignoreCase = true) -> helper.getSuraNamesEn()
            LanguageUtils.getLanguage().equals("de", ignoreCase = true) -> helper.getSuraNamesDe()
            LanguageUtils.getLanguage().equals("ar", ignoreCase = true) -> helper.getSuraNamesAr()
            else -> helper.getSuraNames()
        }
        helper.close()
        // first throws if no sura name has this id, so suraId must be a valid id.
        val selectedSurah = sureIsimler.first { it.id == suraId }
        findViewById<TextView>(R.id.tv_toolbar).text = selectedSurah.sure
        
        findViewById<ImageView>(R.id.iv_closeQuran).setOnClickListener {
            finish()
        }

        val ayahs = arrayListOf<DetailedQuranDetailItem>()
        // Rows follow the order of the Latin list, and the Arabic and translation texts are
        // matched by ayah id. first throws if either of those lists lacks an id found here.
        for (vForm in ayahsLatin) {
            val vArab = arabicText.first { it.id == vForm.id }
            val vTur = ayahsTur.first { it.id == vForm.id }
            ayahs.add(DetailedQuranDetailItem(vForm, vArab.ayahText, vTur.ayahText))
        }

        quranPlayer = QuranPlayer(this)
        // When an ayah finishes, playback stops and every row is cleared, so no pause icon stays
        // visible.
        quranPlayer.onCompletionListener = {
            onMediaPlayerStopped()
        }

        // Rows never call the player; they only report the clicked item here.
        adapter.onPlayPauseAyahClicked = { ayah: DetailedQuranDetailItem ->
            playClicked(ayah)
        }
        adapter.setAll(ayahs)
        findViewById<RecyclerView>(R.id.listView)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listView)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.listView)?.isNestedScrollingEnabled = false
        if (verseId != -1) {
            // Verse numbers are 1-based and positions 0-based, so verse 5 is item 4; the header row
            // added below (every sura but 9) sits before it. This assumes verses are listed in order.
            findViewById<RecyclerView>(R.id.listView)?.layoutManager?.scrollToPosition(if (selectedSurah.id != 9) verseId else verseId - 1)
        }
        // Sura 9 gets no header row, and the scroll position above applies the same rule.
        if (selectedSurah.id != 9) {
            adapter.addHeader(inflate(R.layout.header_quran, findViewById<RecyclerView>(R.id.listView), false))
        }
        findViewById<RecyclerView>(R.id.listView)?.adapter = adapter
    }

    private fun playClicked(ayah: DetailedQuranDetailItem) {
        // Without a network, neither the player nor any row flag is touched.
        if (MyApp.isNetworkAvailable(this)) {
            if (ayah.isPlaying) {
                quranPlayer.stopMediaPlayer()
                adapter.setNotPlayingItem(ayah)
            } else {
                // The row is marked before playback starts, and setPlayingItem clears every other
                // row, so at most one row shows the pause icon.
                adapter.setPlayingItem(ayah)
                quranPlayer.playAyah(ayah.item)
            }
        } else {
            noInternetDialog()
        }
    }

    private fun onMediaPlayerStopped() {
        quranPlayer.stopMediaPlayer()
        adapter.setNothingPlaying()
    }

    /**
     * Leaving the screen stops the audio and resets every row flag.
     */
    override fun onPause() {
        super.onPause()
        onMediaPlayerStopped()
    }

    /**
     * The font sizes are pixel values shared by every row, and the isPlaying flags live on the
     * items themselves, so each change triggers a full rebind.
     */
    class QuranDetailRVAdapter(var activity: KuranDetailActivity) :
        HFRAdapter<DetailedQuranDetailItem, QuranDetailRVAdapter.ViewHolder>() {

        var onPlayPauseAyahClicked: ((DetailedQuranDetailItem) -> Unit)? = null

        override fun layoutId(type: Int) = R.layout.item_quran_detail

        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            if (holder != null) {
                holder.bind(items[position], position, activity)
            }
        }

        override fun viewHolder(view: View, type: Int) = ViewHolder(view)

        /**
         * These sizes are in pixels and are applied with COMPLEX_UNIT_PX in bind.
         */
        private var value:Float = 47f
        private var valueTitle:Float = 47f
        private var valueArabic:Float = 77f
        /**
         * Only the first value is checked. When it is not positive, all three stored sizes stay as
         * they were.
         */
        fun fontChange(newValue:Float, newValueTitle:Float, newValueArabic:Float){
            if (newValue > 0) {
                value = newValue
                valueTitle = newValueTitle
                valueArabic = newValueArabic
            }
        }

        val fontValue: Float
            get() = value

        val fontValueTitle: Float
            get() = valueTitle

        val fontValueArabic: Float
            get() = valueArabic


        fun setPlayingItem(ayah: DetailedQuranDetailItem) {
            for (item in this.items) {
                item.isPlaying = false
            }
            ayah.isPlaying = true
            this.notifyDataSetChanged()
        }

        /**
         * This clears only the given item, unlike setNothingPlaying, which clears all of them.
         */
        fun setNotPlayingItem(ayah: DetailedQuranDetailItem) {
            ayah.isPlaying = false
            this.notifyDataSetChanged()
        }

        fun setNothingPlaying() {
            for (item in this.items) {
                item.isPlaying = false
            }
            this.notifyDataSetChanged()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bind(data: DetailedQuranDetailItem, position: Int, activity: KuranDetailActivity) {
                // In Arabic mode the Latin and translation views keep whatever text they already
                // had; only the Arabic text and the controls are bound.
                if(!LanguageUtils.isArabic()) {
                    itemView.findViewById<TextView>(R.id.textTitle).text = data.item.verseId.toString() + ". " + data.item.ayahText
                    itemView.findViewById<TextView>(R.id.textHint).text = data.item.verseId.toString() + ". " + data.diyanet
                }

                // toString turns a null arabic value into the text "null".
                itemView.findViewById<TextView>(R.id.textArabic).text = data.arabic.toString()
                // In Arabic mode the shared message leaves out the Latin and translation lines.
                itemView.findViewById<ImageView>(R.id.iv_share).setOnClickListener {
                    var shareText = itemView.context.getString(R.string.appname_duavesureler)
                    var message:String
                    if(!LanguageUtils.isArabic()){
                        message = data.arabic + "\n" + data.item.ayahText + "\n" + data.diyanet + "\n http://www.sampleapp.example"
                    }else{
                        message = data.arabic + "\n\n http://www.sampleapp.example"
                    }
                    Globals.share(itemView.context, "", shareText, message)
                }
                val image = itemView.findViewById<ImageView>(R.id.iv_playPause)
                image.setImageResource(if (data.isPlaying) R.drawable.btn_pause else R.drawable.btn_play)
                // The row passes its own item, so the activity toggles the same object the adapter
                // redraws from.
                image.setOnClickListener {
                    onPlayPauseAyahClicked?.invoke(data)
                }

                // Only a value of exactly 1 shows the filled icon; 0, null or any other value
                // shows the empty one.
                if(data.item.booked != 1)
                    itemView.findViewById<ImageView>(R.id.iv_book).setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.fav_empty,
                            null
                        )
                    )
                else
                    itemView.findViewById<ImageView>(R.id.iv_book).setImageDrawable(
                        ResourcesCompat.getDrawable(
                            itemView.resources,
                            R.drawable.fav_filled,
                            null
                        )
                    )
                itemView.findViewById<ImageView>(R.id.iv_book).setOnClickListener {
                    // A click toggles the flag: any non-zero value becomes 0 and 0 becomes 1, e.g.
                    // 1 to 0 to 1. A null value is left alone and nothing is written.
                    if (data.item.booked != null && data.item.booked != 0) {
                        data.item.booked = 0
                        itemView.findViewById<ImageView>(R.id.iv_book).setImageDrawable(
                            ResourcesCompat.getDrawable(
                                itemView.resources,
                                R.drawable.fav_empty,
                                null
                            )
                        )
                    } else if (data.item.booked != null) {
                        data.item.booked = 1
                        itemView.findViewById<ImageView>(R.id.iv_book).setImageDrawable(
                            ResourcesCompat.getDrawable(
                                itemView.resources,
                                R.drawable.fav_filled,
                                null
                            )
                        )
                    }
                    if(data.item.booked != null) {
                        // Each click opens a new helper, runs one update and closes it, writing to
                        // the same language table the row was loaded from.
                        val helper = QuranDBHelper(itemView.context)
                        if (LanguageUtils.getLanguage().equals("en", ignoreCase = true)) {
                            helper.updateLatinceEn(data.item)
                        }else if (LanguageUtils.getLanguage().equals("de", ignoreCase = true)) {
                            helper.updateLatinceDe(data.item)
                        }else if (LanguageUtils.getLanguage().equals("ar", ignoreCase = true)) {
                            helper.updateLatinceAr(data.item)
                        }else{
                            helper.updateLatince(data.item)
                        }
                        helper.close()
                    }
                }
                // The sizes are applied on every bind so that changes reach recycled rows after
                // notifyDataSetChanged.
                itemView.findViewById<TextView>(R.id.textHint).setTextSize(COMPLEX_UNIT_PX, value)
                itemView.findViewById<TextView>(R.id.textTitle).setTextSize(COMPLEX_UNIT_PX, valueTitle)
                itemView.findViewById<TextView>(R.id.textArabic).setTextSize(COMPLEX_UNIT_PX, valueArabic)
                // This reads the sizes back from the views in pixels and stores them through
                // fontChange, so the next plus or minus press starts from them. The title size is
                // passed first, so it is the one fontChange checks.
                fontChange(itemView.findViewById<TextView>(R.id.textTitle).textSize,
                    itemView.findViewById<TextView>(R.id.textHint).textSize,
                    itemView.findViewById<TextView>(R.id.textArabic).textSize)
            }
        }
    }

    /**
     * Represents one list row: the Latin-language record with its bookmark flag, the matched
     * Arabic and translation texts, and the play state the adapter toggles. Every field is
     * mutable, so rows change in place.
     */
    data class DetailedQuranDetailItem(var item: QuranDetailItem,
                                       var arabic: String? = null,
                                       var diyanet: String? = null,
                                       var isPlaying: Boolean = false)

}
