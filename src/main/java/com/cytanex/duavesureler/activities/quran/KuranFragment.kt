/*
 * Shows the sura list in a two-column grid, read once from QuranDBHelper in the current app
 * language, and narrows it by name prefix as the user types in the search box. QuranSuraRVAdapter
 * binds each sura to a card whose tap opens KuranDetailActivity, while the iv_booked icon opens
 * BookedActivity. Both taps share the file-level mLastClickTime, so one debounce window covers the
 * whole screen.
 */
package com.cytanex.duavesureler.activities.quran

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.quran.model.QuranSuraItem
import com.cytanex.duavesureler.db.QuranDBHelper

/**
 * Last accepted tap in elapsedRealtime milliseconds; it is shared by the icon and every card, so a
 * tap on one blocks the other for a second too.
 */
private var mLastClickTime: Long = 0

class KuranFragment :  Fragment() {

    lateinit var  adapter : QuranSuraRVAdapter
    private lateinit var listView : RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // İlgili Fragment için kullanılacak layout'u döndür
        val view = inflater.inflate(R.layout.fragment_kuran, container, false)

        val dbHelper = QuranDBHelper(requireContext())
        // Language codes compare case-insensitively: "en", "ar" and "de" pick their own lists, and
        // any other code, such as "fr", falls back to suraNames.
        val dataList: List<QuranSuraItem> = if(LanguageUtils.getLanguage().equals("en",true)) dbHelper.suraNamesEn else if(LanguageUtils.getLanguage().equals("ar",true)) dbHelper.suraNamesAr else if(LanguageUtils.getLanguage().equals("de",true)) dbHelper.suraNamesDe else dbHelper.suraNames
        // The helper is closed right after this read; afterwards only dataList is used, by the
        // adapter and by the search filter.
        dbHelper.close()
        adapter = QuranSuraRVAdapter(this)
        adapter.setAll(dataList)
        listView = view.findViewById(R.id.listView)
        listView.layoutManager = GridLayoutManager(context, 2)
        listView.setHasFixedSize(true)
        listView.isNestedScrollingEnabled = false
        listView.adapter = adapter

        view.findViewById<ImageView>(R.id.iv_booked).setOnClickListener {
            // Taps within 1000 ms of the last accepted one are dropped: with a tap accepted at
            // 5000, a tap at 5600 is ignored, and one at 6100 goes through and becomes the new
            // reference.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) { return@setOnClickListener}
            mLastClickTime=SystemClock.elapsedRealtime();
            BookedActivity.start(requireContext())
        }
        val searchEditText: EditText = view.findViewById(R.id.et_search)
        searchEditText.setHintTextColor(resources.getColor(R.color.dark_gray))

        // EditText'e bir TextWatcher ekle
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Kullanıcı metni değiştirmeye başlamadan önce burada bir şey yapabilirsiniz.
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Kullanıcı metni değiştirirken bu metodu çağırırız.
            }

            override fun afterTextChanged(s: Editable) {
                // Kullanıcı metni değiştirdikten sonra bu metodu çağırırız.
                // Burada 's' ifadesi kullanıcının girdiği yeni metni temsil eder.
                val searchT = searchEditText.text.toString().lowercase()
                // Filtrelenmiş listeyi ekrana göster.
                val searchText = searchT
                // Filtering always starts from the full dataList, not the rows on screen, so
                // deleting characters widens the result again; matching is by name prefix ignoring
                // case, so "ya" matches a name starting "Ya" but not one that merely contains it.
                val filteredList = dataList.filter { item ->
                    item.sure!!.startsWith(searchText, ignoreCase = true)
                }
                // Old rows are cleared before the matches are set, so only the current matches
                // remain.
                adapter.clear()
                adapter.setAll(filteredList)
            }
        })
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): KuranFragment {
            return KuranFragment()
        }
    }

    class QuranSuraRVAdapter(var fragment: Fragment): HFRAdapter<QuranSuraItem,
            QuranSuraRVAdapter.ViewHolder>() {

        /**
         * Viewları yerine oturtmak için kullanıyoruz.
         */
        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, viewType: Int) {
            holder?.bind(items[position],position,fragment)
        }

        override fun viewHolder(layout: View?, viewType: Int): ViewHolder  = ViewHolder(layout!!)
        override fun layoutId(position: Int): Int = R.layout.item_quran_sura

        /**
         * ViewHolder: 1 adet row'un yesini yaptığımız class
         */
        class ViewHolder(v: View): RecyclerView.ViewHolder(v){
                fun bind(item: QuranSuraItem, position: Int, fragment: Fragment) {
                    itemView.findViewById<TextView>(R.id.textTitle).text = item.sure
                    // The hint is the sura id, a dot and the localized surah label, so id 2 gives
                    // "2." followed by that label.
                    itemView.findViewById<TextView>(R.id.textHint).setText(item.id.toString() + "." + itemView.resources.getString(R.string.surah))

                    // The listener is reset on every bind, so a recycled card opens the sura it
                    // currently shows.
                    itemView.findViewById<CardView>(R.id.cv_item).setOnClickListener {
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) { return@setOnClickListener}
                        mLastClickTime=SystemClock.elapsedRealtime();
                        KuranDetailActivity.start(itemView.context,item.id!!)
                    }
                }
            }
        }
}
