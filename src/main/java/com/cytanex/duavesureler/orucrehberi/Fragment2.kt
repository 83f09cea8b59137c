/*
 * Text page with one title and one body whose sizes step up or down by two pixels per button tap.
 * The host activity's ll_invisible container is hidden while the view is built and collapsed to
 * GONE in onDestroy. The remaining overrides only forward to super.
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

import kotlinx.android.synthetic.main.layout2.view.*

class Fragment2 : BaseFragmentWithAds() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout2, container, false)
        // INVISIBLE keeps the container's layout space; with no attached activity the nullable
        // chain does nothing.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.INVISIBLE

        // Size is read in pixels and written back with COMPLEX_UNIT_PX, so 30px becomes 32px with
        // no density conversion.
        view.ib_grow.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize + 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize + 2f)
        }

        // The same two views as the grow handler, each reduced by 2px per tap.
        view.ib_shrink.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize - 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize - 2f)
        }


        return view
    }



    override fun onDestroy() {
        super.onDestroy()
        // This runs when the fragment is destroyed, not when only its view is, so the container
        // stays INVISIBLE in between if the view is torn down alone.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.GONE
    }
}
