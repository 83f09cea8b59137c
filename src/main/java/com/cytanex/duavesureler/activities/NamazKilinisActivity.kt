/*
 * Shows nine illustrated prayer steps, picking the men's or the women's pictures and texts from an
 * integer given at launch, and lets the reader grow or shrink all nine step texts together.
 * Callers use start in the companion, which writes the choice both to a shared companion field and
 * to an Intent extra. onCreate reads the extra, falls back to the shared field, then fills the
 * views. Opening and closing use mirrored slide animations, set in onCreate and in onBackPressed.
 */
package com.cytanex.duavesureler.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import kotlinx.android.synthetic.main.activity_namaz_kilinis.*

class NamazKilinisActivity : BaseActivityBannerAds() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate so these slide animations replace the default transition
        // when this screen opens.
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        setContentView(R.layout.activity_namaz_kilinis)

        // The back arrow goes through onBackPressed rather than finish, so the closing animation
        // in the override also runs.
        iv_back.setOnClickListener { onBackPressed() }

        // The Intent extra wins when present. Without it the companion value is used, or -1 if
        // that is null. For example, start(ctx, 1) puts 1 in the extra, so the women's branch
        // runs. The result is written back to the shared companion field.
        cinsiyet = intent.getIntExtra(EXTRA_CINSIYET, cinsiyet ?: -1)

        // 0 shows the men's prayer steps, 1 the women's; anything else leaves the layout as is
        when (cinsiyet) {
            0 -> {
                tv_toolbar.text = getString(R.string.prayer_men)
                iv_1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_1))
                tv_1.text = resources.getString(R.string.namaz_erkek_1)
                iv_2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_2))
                tv_2.text = resources.getString(R.string.namaz_erkek_2)
                iv_3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_3))
                tv_3.text = resources.getString(R.string.namaz_erkek_3)
                iv_4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_4))
                tv_4.text = resources.getString(R.string.namaz_erkek_4)
                iv_5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_5))
                tv_5.text = resources.getString(R.string.namaz_erkek_5)
                iv_6.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_6))
                tv_6.text = resources.getString(R.string.namaz_erkek_6)
                iv_7.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_7))
                tv_7.text = resources.getString(R.string.namaz_erkek_7)
                iv_8.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_8))
                tv_8.text = resources.getString(R.string.namaz_erkek_8)
                iv_9.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.erkek_9))
                tv_9.text = resources.getString(R.string.namaz_erkek_9)
            }
            1 -> {
                tv_toolbar.text = getString(R.string.prayer_woman)
                iv_1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_1))
                tv_1.text = resources.getString(R.string.namaz_kadin_1)
                iv_2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_2))
                tv_2.text = resources.getString(R.string.namaz_kadin_2)
                iv_3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_3))
                tv_3.text = resources.getString(R.string.namaz_kadin_3)
                iv_4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_4))
                tv_4.text = resources.getString(R.string.namaz_kadin_4)
                iv_5.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_5))
                tv_5.text = resources.getString(R.string.namaz_kadin_5)
                iv_6.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_6))
                tv_6.text = resources.getString(R.string.namaz_kadin_6)
                iv_7.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_7))
                tv_7.text = resources.getString(R.string.namaz_kadin_7)
                iv_8.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_8))
                tv_8.text = resources.getString(R.string.namaz_kadin_8)
                iv_9.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.kadin_9))
                tv_9.text = resources.getString(R.string.namaz_kadin_9)
            }
        }

        // textSize returns pixels, so the new size is also given in COMPLEX_UNIT_PX. Each tap adds
        // 2 px to every step, for example 42 px becomes 44 px. Passing the same number without a
        // unit would read it as sp and scale it a second time.
        btn_buyut.setOnClickListener {
            tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_1.textSize + 2)
            tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_2.textSize + 2)
            tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_3.textSize + 2)
            tv_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_4.textSize + 2)
            tv_5.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_5.textSize + 2)
            tv_6.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_6.textSize + 2)
            tv_7.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_7.textSize + 2)
            tv_8.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_8.textSize + 2)
            tv_9.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_9.textSize + 2)
        }

        // Mirrors the enlarge button. Each tap takes 2 px off every step text, for example 44 px
        // becomes 42 px, using the same pixel unit.
        btn_kucult.setOnClickListener {
            tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_1.textSize - 2)
            tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_2.textSize - 2)
            tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_3.textSize - 2)
            tv_4.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_4.textSize - 2)
            tv_5.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_5.textSize - 2)
            tv_6.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_6.textSize - 2)
            tv_7.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_7.textSize - 2)
            tv_8.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_8.textSize - 2)
            tv_9.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_9.textSize - 2)
        }
    }

    companion object {
        /**
         * Shared by every instance in the process. It keeps the last choice made through start or
         * read in onCreate. Its default of -1 matches neither branch of the when.
         */
        var cinsiyet: Int? = -1
        private const val EXTRA_CINSIYET = "cinsiyet"
        /**
         * With a null context nothing happens. The default of -1 opens the screen with the
         * layout's own images and texts, because neither branch applies.
         */
        fun start(context: Context?, cinsiyet: Int = -1) {
            context?.let {
                // The choice is kept in the companion and also in the Intent, so it is set
                // before startActivity. onCreate then reads it back from the Intent when present.
                NamazKilinisActivity.cinsiyet = cinsiyet
                Intent(it, NamazKilinisActivity::class.java).let { intent ->
                    intent.putExtra(EXTRA_CINSIYET, cinsiyet)
                    it.startActivity(intent)
                }
            }
        }
    }

    // super closes the screen first. The reverse slide pair is then set so leaving mirrors the
    // entry animation from onCreate.
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }
}
