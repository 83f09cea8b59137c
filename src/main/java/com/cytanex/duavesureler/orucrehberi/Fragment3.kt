/*
 * Single title and body page with grow and shrink buttons that change both texts by two pixels per
 * tap. While the view exists, ll_invisible in the host activity is INVISIBLE, and it is set GONE
 * in onDestroy. The other lifecycle methods only call super.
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

import kotlinx.android.synthetic.main.layout3.view.*

class Fragment3 : BaseFragmentWithAds() {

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
        // Prints a marker to standard output on every view creation.
        println("create")
        val view = inflater.inflate(R.layout.layout3, container, false)
        // A null activity or a missing view leaves the chain without effect; a view of another
        // type makes the cast throw.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.INVISIBLE

        // Pixel size in, pixel size out, so a 36px title becomes 38px after one tap.
        view.ib_grow.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize + 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize + 2f)
        }

        // Takes the same 2px step back off the title and body.
        view.ib_shrink.setOnClickListener {
            view.ttl_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.ttl_1.textSize - 2f)
            view.txt_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.txt_1.textSize - 2f)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // GONE releases the container's space, which INVISIBLE kept while the page was shown.
        val layout = activity?.findViewById(R.id.ll_invisible) as LinearLayout?
        layout?.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
