/*
 * Shows one of six guide fragments, chosen by a number passed through shared companion state
 * rather than through the intent. Callers use start, which stores the number and toolbar title in
 * companion fields before launching. onCreate then reads those fields, puts the matching fragment
 * into the container and sets the toolbar text.
 */
package com.cytanex.duavesureler.activities.oruc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.orucrehberi.Fragment1
import com.cytanex.duavesureler.orucrehberi.Fragment2
import com.cytanex.duavesureler.orucrehberi.Fragment3
import com.cytanex.duavesureler.orucrehberi.Fragment4
import com.cytanex.duavesureler.orucrehberi.Fragment5
import com.cytanex.duavesureler.orucrehberi.Fragment6

class OrucDetailActivity : BaseActivityBannerAds() {

    /**
     * These fields live in the companion, so every instance shares them and they keep the last
     * values passed to start, even for an activity recreated later.
     */
    companion object {
        var value: Int? = -1
        var toolbarTitle: String? = ""
        /**
         * With a null context nothing is stored and nothing is launched.
         */
        fun start(context: Context?, value: Int? = -1, toolbarTitle: String? = "") {
            if (context != null) {
                this.value = value
                val intent = Intent(context, OrucDetailActivity::class.java)
                this.toolbarTitle = toolbarTitle
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oruc_detail)
        // The mapping runs in reverse: 5 loads Fragment1 and 0 loads Fragment6; -1, null or any
        // other number leaves the container empty.
        when (value) {
            5 -> {
                // commitNow runs the replace synchronously, so the fragment is attached before
                // onCreate returns.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Fragment1())
                    .commitNow()
            }
            4 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Fragment2())
                    .commitNow()
            }
            3 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Fragment3())
                    .commitNow()
            }
            2 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Fragment4())
                    .commitNow()
            }
            1 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Fragment5())
                    .commitNow()
            }
            0 -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Fragment6())
                    .commitNow()
            }
        }

        findViewById<TextView>(R.id.tv_toolbar).setText(toolbarTitle)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
    }
}
