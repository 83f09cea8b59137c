/*
 * Shows the prayer steps for one of five daily prayers, chosen by the companion's `vakit` value,
 * which `start` stores before launching the screen. `onCreate` reads that value once and picks a
 * branch. Each branch sets the toolbar title, fills each section's heading with a rakat count and
 * each section's body with numbered entries from string-array resources, and hides the sections
 * the prayer does not use. Two buttons then resize the body text of all four sections together,
 * and the slide-in animation is reversed when leaving.
 */
package com.cytanex.duavesureler.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds

import kotlinx.android.synthetic.main.fragment_sabah_namazi.*

class SabahNamaziActivity : BaseActivityBannerAds() {

    companion object {

        /**
         * Shared process-wide value rather than an Intent extra, so it holds whatever was last
         * passed to `start`. Values other than 0–4, including the default -1 and null, match no
         * branch in `onCreate`, which leaves the layout's own texts and every section visible.
         */
        var vakit : Int? = -1

        /**
         * Does nothing when `context` is null. Otherwise `vakit` is stored before `startActivity`,
         * because `onCreate` reads it later.
         */
        fun start(context: Context?, vakit : Int = -1) {
            if (context == null) return
            this.vakit = vakit
            context.startActivity(Intent(context, SabahNamaziActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the reverse animation in `onBackPressed`, so entering and leaving slide in
        // opposite directions.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.fragment_sabah_namazi)

        iv_back.setOnClickListener { onBackPressed() }

        // 0 to 4 select the five prayers in this order: sabah, öğle, ikindi, akşam, yatsı. Each
        // branch takes every count and line of text from resources.
        when(vakit) {
            0 -> {
                tv_toolbar.text = getString(R.string.btn_sabah_namazi)

                val sabahSunnet = resources.getStringArray(R.array.sabah_sunnet)
                val sabahFarz = resources.getStringArray(R.array.sabah_farz)

                // Each heading's count is the size of its resource array. For a two-item array
                // this reads "2 <rakat> <sunnah>", so the heading always matches the number of
                // entries listed below it.
                tv_ilksunnetTitle.text = "${sabahSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.sunnah)}"
                tv_farzTitle.text = "${sabahFarz.size} ${getString(R.string.rakat)} ${getString(R.string.fardh)}"

                // Sabah has only a sunnah and a farz section, so the second-sunnah and vitir
                // containers are removed from the layout.
                ll_ikincisunnet.visibility = View.GONE
                ll_vitir.visibility = View.GONE

                // Appends to whatever text the view already holds, starting from the layout's
                // initial text. For entries A and B the result is "\n1. <rakat>\nA\n\n2.
                // <rakat>\nB\n". Running this twice on the same view would repeat the list.
                for (i in sabahSunnet.indices) {
                    tv_ilksunnet.text = "${tv_ilksunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${sabahSunnet[i]}\n"
                }
                for (i in sabahFarz.indices) {
                    tv_farz.text = "${tv_farz.text}\n${i + 1}. ${getString(R.string.rakat)}\n${sabahFarz[i]}\n"
                }
            }
            1 -> {
                tv_toolbar.text = getString(R.string.btn_ogle_namazi)

                val ogleIlkSunnet = resources.getStringArray(R.array.ogle_ilk_sunnet)
                val ogleFarz = resources.getStringArray(R.array.ogle_farz)
                val ogleIkinciSunnet = resources.getStringArray(R.array.ogle_son_sunnet)

                // Öğle has two sunnah blocks, so the headings add the "first" and "last" words to
                // tell them apart. Only vitir is hidden.
                tv_ilksunnetTitle.text =
                    "${ogleIlkSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.first)} ${getString(R.string.sunnah)}"
                tv_farzTitle.text = "${ogleFarz.size} ${getString(R.string.rakat)} ${getString(R.string.fardh)}"
                tv_ikincisunnetTitle.text =
                    "${ogleIkinciSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.last)} ${getString(R.string.sunnah)}"

                ll_vitir.visibility = View.GONE

                for (i in ogleIlkSunnet.indices) {
                    tv_ilksunnet.text = "${tv_ilksunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${ogleIlkSunnet[i]}\n"
                }
                for (i in ogleFarz.indices) {
                    tv_farz.text = "${tv_farz.text}\n${i + 1}. ${getString(R.string.rakat)}\n${ogleFarz[i]}\n"
                }
                for (i in ogleIkinciSunnet.indices) {
                    tv_ikincisunnet.text = "${tv_ikincisunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${ogleIkinciSunnet[i]}\n"
                }
            }
            2 -> {
                tv_toolbar.text = getString(R.string.btn__ilkindi_namazi)

                val ikindiSunnet = resources.getStringArray(R.array.ikindi_sunnet)
                val ikindiFarz = resources.getStringArray(R.array.ilkindi_farz)

                tv_ilksunnetTitle.text =
                    "${ikindiSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.sunnah)}"
                tv_farzTitle.text = "${ikindiFarz.size} ${getString(R.string.rakat)} ${getString(R.string.fardh)}"

                ll_ikincisunnet.visibility = View.GONE
                ll_vitir.visibility = View.GONE

                for (i in ikindiSunnet.indices) {
                    tv_ilksunnet.text = "${tv_ilksunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${ikindiSunnet[i]}\n"
                }
                for (i in ikindiFarz.indices) {
                    tv_farz.text = "${tv_farz.text}\n${i + 1}. ${getString(R.string.rakat)}\n${ikindiFarz[i]}\n"
                }
            }
            3 -> {
                tv_toolbar.text = getString(R.string.btn_aksam_namazi)

                val aksamSunnet = resources.getStringArray(R.array.aksam_sunnet)
                val aksamFarz = resources.getStringArray(R.array.aksam_farz)

                // Farz comes first here, so it takes the first section and the sunnah the second
                tv_farzTitle.text = "${aksamSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.sunnah)}"
                tv_ilksunnetTitle.text = "${aksamFarz.size} ${getString(R.string.rakat)} ${getString(R.string.fardh)}"

                ll_ikincisunnet.visibility = View.GONE
                ll_vitir.visibility = View.GONE

                for (i in aksamSunnet.indices) {
                    tv_farz.text = "${tv_farz.text}\n${i + 1}. ${getString(R.string.rakat)}\n${aksamSunnet[i]}\n"
                }
                for (i in aksamFarz.indices) {
                    tv_ilksunnet.text = "${tv_ilksunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${aksamFarz[i]}\n"
                }
            }
            // Yatsı is the only case that fills all four sections and hides none.
            4 -> {
                tv_toolbar.text = getString(R.string.btn_yatsi_namazi)

                val yatsiIlkSunnet = resources.getStringArray(R.array.yatsi_ilk_sunnet)
                val yatsiFarz = resources.getStringArray(R.array.yatsi_farz)
                val yatsiIkinciSunnet = resources.getStringArray(R.array.yatsi_son_sunnet)
                val yatsiVitir = resources.getStringArray(R.array.yatsi_vitir)

                tv_ilksunnetTitle.text =
                    "${yatsiIlkSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.first)} ${getString(R.string.sunnah)}"
                tv_farzTitle.text = "${yatsiFarz.size} ${getString(R.string.rakat)} ${getString(R.string.fardh)}"
                tv_ikincisunnetTitle.text =
                    "${yatsiIkinciSunnet.size} ${getString(R.string.rakat)} ${getString(R.string.last)} ${getString(R.string.sunnah)}"
                tv_vitirTitle.text = "${yatsiVitir.size} ${getString(R.string.rakat)} ${getString(R.string.vitir)}"

                for (i in yatsiIlkSunnet.indices) {
                    tv_ilksunnet.text = "${tv_ilksunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${yatsiIlkSunnet[i]}\n"
                }
                for (i in yatsiFarz.indices) {
                    tv_farz.text = "${tv_farz.text}\n${i + 1}. ${getString(R.string.rakat)}\n${yatsiFarz[i]}\n"
                }
                for (i in yatsiIkinciSunnet.indices) {
                    tv_ikincisunnet.text = "${tv_ikincisunnet.text}\n${i + 1}. ${getString(R.string.rakat)}\n${yatsiIkinciSunnet[i]}\n"
                }
                for (i in yatsiVitir.indices) {
                    tv_vitir.text = "${tv_vitir.text}\n${i + 1}. ${getString(R.string.rakat)}\n${yatsiVitir[i]}\n"
                }
            }
        }

        // `textSize` returns pixels, so each tap adds 2 px to every body view's current size.
        // Hidden sections grow as well, and all four keep the same increments.
        btn_buyut.setOnClickListener {
            tv_ilksunnet.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_ilksunnet.textSize + 2)
            tv_farz.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_farz.textSize + 2)
            tv_ikincisunnet.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_ikincisunnet.textSize + 2)
            tv_vitir.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_vitir.textSize + 2)
        }
        // Each tap subtracts 2 px from the current size of all four body views. No lower bound is
        // applied here.
        btn_kucult.setOnClickListener {
            tv_ilksunnet.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_ilksunnet.textSize - 2)
            tv_farz.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_farz.textSize - 2)
            tv_ikincisunnet.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_ikincisunnet.textSize - 2)
            tv_vitir.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_vitir.textSize - 2)
        }

    }

    override fun onBackPressed() {
        // The animation is set after `super.onBackPressed()` so it applies to the finishing
        // transition.
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

}
