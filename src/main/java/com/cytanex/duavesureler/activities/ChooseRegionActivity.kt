/*
 * Lets the user pick a country and then a city, keeping both choices in companion-object fields
 * that outlive any single instance of this screen. onResume copies whatever those fields hold into
 * the labels, so the names refresh each time the screen comes back to the foreground. Confirming
 * needs both values; it then sets two region-changed flags in EasySharedPreferences and clears the
 * fields. The comingFromIntro flag, set by start, decides whether the back arrow shows and whether
 * leaving also opens BottomMainActivity.
 */
package com.cytanex.duavesureler.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivity
import com.cytanex.duavesureler.activities.prayertime.activities.SelectCityActivity
import com.cytanex.duavesureler.activities.prayertime.activities.SelectCountryActivity
import com.cytanex.duavesureler.activities.prayertime.model.City
import com.cytanex.duavesureler.activities.prayertime.model.Country
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences

class ChooseRegionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_choose_region)

        // comingFromIntro is nullable, so comparing with true treats null the same as false.
        if (comingFromIntro == true) {
            findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_continueWithoutRegion).setOnClickListener {
            if (comingFromIntro == true) {
                // The main screen is started before this one finishes, so the user lands there
                // when coming from the intro.
                startActivity(Intent(this, BottomMainActivity::class.java))
            }
            onBackPressed()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<CardView>(R.id.cv_country).setOnClickListener {
            SelectCountryActivity.start(this)
        }

        findViewById<CardView>(R.id.cv_city).setOnClickListener {
            // The city picker is given the chosen country, so a country must be picked first.
            if (country != null) {
                SelectCityActivity.start(this, country!!)
            } else {
                Toast.makeText(this, getString(R.string.select_countr), Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<CardView>(R.id.cv_ok).setOnClickListener {
            if (city != null && country != null) {
                EasySharedPreferences.setRegionChanged(this, true)
                EasySharedPreferences.setRegionChangedActivity(this,true)
                // The fields are static, so clearing them stops the next visit from showing this
                // choice again.
                country = null
                city = null
                if (comingFromIntro == true) {
                    startActivity(Intent(this, BottomMainActivity::class.java))
                }
                onBackPressed()

            } else {
                Toast.makeText(this, getString(R.string.select_country_city), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This animation pair mirrors the one used on entry in onCreate.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    override fun onResume() {
        super.onResume()

        // The null checks keep the layout's default text until something is chosen.
        if (country != null) findViewById<TextView>(R.id.tv_country).text = country?.name
        if (city != null) findViewById<TextView>(R.id.tv_city).text = city?.name
    }


    companion object {

        var country: Country? = null
        var city: City? = null
        var comingFromIntro: Boolean? = false

        /**
         * Starts this activity
         */

        fun start(context: Context?, comingFromIntro: Boolean? = false) {
            // A null context returns early and leaves comingFromIntro unchanged.
            if (context == null) {
                return
            }
            val intent = Intent(context, ChooseRegionActivity::class.java)
            // The flag is stored before launch because onCreate reads it, and it keeps that value
            // until start is called again.
            this.comingFromIntro = comingFromIntro
            context.startActivity(intent)
        }
    }
}
