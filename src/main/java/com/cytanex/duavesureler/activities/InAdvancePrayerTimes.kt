/*
 * Lists every stored prayer time row and scrolls to today's entry. Rows come from the app
 * session's prayerTimeDao and are shown through InAdvancePrayerTimesAdapter in a RecyclerView. The
 * activity slides in on creation and plays the reverse slide in onPause. start launches it from
 * any Context.
 */
package com.cytanex.duavesureler.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.alnolin.hfradapter.ALinearLayoutManager
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils

class InAdvancePrayerTimes : BaseActivityBannerAds() {

    private lateinit var adapterInAdvance: InAdvancePrayerTimesAdapter

    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)

        // Sets the entering slide; onPause applies the mirrored pair.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_in_advance_prayer_times)
        ButterKnife.bind(this)
        setTitleIfAvailable(R.string.monthlyPrayerTimes)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.onBackPressed() }

        findViewById<RecyclerView>(R.id.rv_prayerTimes).layoutManager = ALinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_prayerTimes).isNestedScrollingEnabled = false

        adapterInAdvance = InAdvancePrayerTimesAdapter()
        findViewById<RecyclerView>(R.id.rv_prayerTimes).adapter = adapterInAdvance

        // Null when the app instance, session or DAO is null. setAll then gets null, and the let
        // block below skips the scroll.
        val lists = MyApp.getInstance()?.session?.prayerTimeDao?.loadAll()
        adapterInAdvance.setAll(lists)
        val todaysDate = DateUtils.GetTodaysDateNVFormate()
        lists?.let {
            // Dates are compared ignoring case, and the loop does not stop at a match, so if
            // several rows match, the last one is the scroll target.
            for ((i, item) in it.withIndex()) {
                if (todaysDate.equals(item.date, true)) {
                    findViewById<RecyclerView>(R.id.rv_prayerTimes).scrollToPosition(i)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InAdvancePrayerTimes::class.java))
        }
    }

    fun getActivityNameForGA() = "InAdvance Activity"
}
