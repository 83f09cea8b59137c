/*
 * Shows the Friday sunnah list. onCreate sets the slide-in transition and layout, wires the back
 * arrow, then initUI gives rv_data a vertical LinearLayoutManager and the adapter before initData
 * fills it. initData parses FridaySunnah.json from assets with Gson, loads the items into the
 * adapter and adds a header whose image follows the current language.
 */
package com.cytanex.duavesureler.activities.friday_sunnah

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.language.LanguageUtils

import java.io.IOException

import timber.log.Timber

class FridaySunnahDetailActivity : BaseActivityBannerAds() {

    /**
     * Created with the activity object, so the language is read once, before onCreate runs.
     */
    val adapter = FridaySunnahAdapter(LanguageUtils.getLanguage())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_friday_sunnah_detail)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }

        initUI()

        initData()
    }

    private fun initData() {
        val sunnah = getSunnah()
        adapter.setAll(sunnah)
        val header = LayoutInflater.from(this).inflate(R.layout.item_friday_sunnah_header, null)
        adapter.addHeader(header)

        // Arabic is checked before English; any other language falls through to the Turkish image.
        when {
            LanguageUtils.isArabic() -> header.findViewById<ImageView>(R.id.iv_cuma_sunnetleri)
                .setImageResource(R.drawable.cuma_sunnetleri_ar)

            LanguageUtils.isEnglish() -> header.findViewById<ImageView>(R.id.iv_cuma_sunnetleri)
                .setImageResource(R.drawable.cuma_sunnetleri_en)

            else -> header.findViewById<ImageView>(R.id.iv_cuma_sunnetleri).setImageResource(R.drawable.cuma_sunnetleri_tr)
        }
    }

    private fun initUI() {
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_data).adapter = adapter

    }

    fun getSunnah(): List<FridaySunnahItem> {

        lateinit var jsonString: String
        // If the asset can't be read, the exception is only logged; jsonString then stays
        // uninitialized and reading it below throws UninitializedPropertyAccessException.
        try {
            jsonString = assets.open("FridaySunnah.json").bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            Timber.e(ioException)
        }


        // TypeToken keeps the List element type at runtime, so Gson builds FridaySunnahItem
        // objects rather than maps.
        val listCountryType = object : TypeToken<List<FridaySunnahItem>>() {}.type

        return Gson().fromJson(jsonString, listCountryType)

    }
}
