/*
 * Shows one title and body text with grow and shrink buttons that move both sizes two pixels per
 * tap. The host activity's ll_invisible container turns INVISIBLE when the view is created and
 * GONE when the fragment is destroyed. The other overrides pass straight to super.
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

import kotlinx.android.synthetic.main.layout4.view.*

class Fragment4 : BaseFragmentWithAds() {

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
        // Writes a marker to standard output each time a view is created.
        println("create")

        val view = inflater.inflate(R.layout.layout4, container, false)
        // Nothing happens without an attached activity; if ll_invisible is not a LinearLayout, the
        // cast throws.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.INVISIBLE


        // textSize is in pixels, so setting it with COMPLEX_UNIT_PX adds exactly 2px, taking 24px
        // to 26px.
        view.ib_grow.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize + 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize + 2f)
        }

        // Reverses the grow step on the same title and body, 2px per tap.
        view.ib_shrink.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize - 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize - 2f)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike the INVISIBLE state set earlier, GONE also removes the container from the
        // activity's layout measurement.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
