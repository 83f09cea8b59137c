/*
 * Shows a text page of two title and body pairs, with buttons that enlarge or reduce all four
 * texts together, and hides the hadith section when the language is English. While the page
 * exists, the host activity's ll_invisible container is set INVISIBLE, and onDestroy sets it GONE.
 * The other lifecycle overrides only call super.
 */
package com.cytanex.duavesureler.orucrehberi

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds
import com.cytanex.duavesureler.activities.language.LanguageUtils

import kotlinx.android.synthetic.main.layout1.view.*

class Fragment1 : BaseFragmentWithAds() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout1, container, false)
        // When no activity is attached, the safe call and nullable cast leave nothing to change;
        // the cast throws if ll_invisible names a view that is not a LinearLayout.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.INVISIBLE



        // textSize is read back in pixels, so the new size is written with COMPLEX_UNIT_PX to
        // avoid a second density scaling; each tap adds 2px, so 42px becomes 44px.
        view.ib_grow.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize + 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize + 2f)
            view.ttl_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_2.textSize + 2f)
            view.txt_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_2.textSize + 2f)
        }

        // Mirrors the grow handler on the same four views, taking 2px off each per tap, so 44px
        // becomes 42px.
        view.ib_shrink.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize - 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize - 2f)
            view.ttl_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_2.textSize - 2f)
            view.txt_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_2.textSize - 2f)
        }


        // The comparison ignores case, so both EN and en hide the hadiths; every other language
        // shows them.
        if (LanguageUtils.getLanguage().equals("en", true)) view.ll_hadiths.visibility =
            View.GONE else view.ll_hadiths.visibility = View.VISIBLE

        return view

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // GONE, unlike the INVISIBLE set when the view was built, also frees the space the
        // container held in the activity layout.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.GONE
    }
}
