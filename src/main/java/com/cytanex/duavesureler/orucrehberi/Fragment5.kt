/*
 * One title and body page whose buttons grow or shrink both texts two pixels per tap. While the
 * view is shown, the host activity's ll_invisible container is INVISIBLE, and it becomes GONE in
 * onDestroy. The remaining lifecycle overrides do nothing beyond super.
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

import kotlinx.android.synthetic.main.layout5.view.*

class Fragment5 : BaseFragmentWithAds() {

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
        // Emits a marker on standard output for each view creation.
        println("create")
        val view = inflater.inflate(R.layout.layout5, container, false)
        // The safe call skips this when no activity is attached; a non-LinearLayout view under
        // this id makes the cast throw.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.INVISIBLE


        // Reads pixels and writes pixels, so each tap lifts a 20px body to 22px with no density
        // rescaling.
        view.ib_grow.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize + 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize + 2f)
        }

        // Lowers the same two texts by 2px per tap, undoing one grow step.
        view.ib_shrink.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize - 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize - 2f)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // GONE frees the layout space that the INVISIBLE container kept while this page was shown.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
