/*
 * A fragment that inflates layout6 and hides the activity's ll_invisible bar while it exists,
 * setting it to GONE again in onDestroy. Two image buttons change the size of ten TextViews, five
 * ttl/txt pairs, by 2 pixels per tap. Each listener reads each view's current size and writes back
 * the adjusted value. The chosen sizes live only in those view instances and are not saved, so a
 * recreated view starts again from the layout's sizes.
 */
package com.cytanex.duavesureler.orucrehberi

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds

class Fragment6 : BaseFragmentWithAds() {
    var framelayout: View? = null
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
        println("create")

        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.layout6, container, false)
        // The safe calls make this a no-op when the fragment has no activity or the activity has
        // no view with this id. INVISIBLE keeps the bar's space in the layout.
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.INVISIBLE

        // getTextSize returns pixels, so the new size is set with COMPLEX_UNIT_PX to stay in the
        // same unit; with the default sp unit the pixel value would be scaled again. Example: a
        // 42px title becomes 44px after one tap and 46px after two.
        view.findViewById<ImageButton>(R.id.btn_artir).setOnClickListener{
            view.findViewById<TextView>(R.id.ttl_1).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_1).getTextSize()+2);
            view.findViewById<TextView>(R.id.txt_1).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_1).getTextSize()+2);
            view.findViewById<TextView>(R.id.ttl_2).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_2).getTextSize()+2);
            view.findViewById<TextView>(R.id.txt_2).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_2).getTextSize()+2);
            view.findViewById<TextView>(R.id.ttl_3).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_3).getTextSize()+2);
            view.findViewById<TextView>(R.id.txt_3).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_3).getTextSize()+2);
            view.findViewById<TextView>(R.id.ttl_4).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_4).getTextSize()+2);
            view.findViewById<TextView>(R.id.txt_4).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_4).getTextSize()+2);
            view.findViewById<TextView>(R.id.ttl_5).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_5).getTextSize()+2);
            view.findViewById<TextView>(R.id.txt_5).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_5).getTextSize()+2);


        }

        // Mirror of the grow listener over the same ten views. Example: 44px goes back to 42px, so
        // one grow tap followed by one shrink tap restores the starting size.
        view.findViewById<ImageButton>(R.id.btn_eksilt).setOnClickListener{
            view.findViewById<TextView>(R.id.ttl_1).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_1).getTextSize()-2);
            view.findViewById<TextView>(R.id.txt_1).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_1).getTextSize()-2);
            view.findViewById<TextView>(R.id.ttl_2).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_2).getTextSize()-2);
            view.findViewById<TextView>(R.id.txt_2).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_2).getTextSize()-2);
            view.findViewById<TextView>(R.id.ttl_3).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_3).getTextSize()-2);
            view.findViewById<TextView>(R.id.txt_3).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_3).getTextSize()-2);
            view.findViewById<TextView>(R.id.ttl_4).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_4).getTextSize()-2);
            view.findViewById<TextView>(R.id.txt_4).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_4).getTextSize()-2);
            view.findViewById<TextView>(R.id.ttl_5).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.ttl_5).getTextSize()-2);
            view.findViewById<TextView>(R.id.txt_5).setTextSize(TypedValue.COMPLEX_UNIT_PX,view.findViewById<TextView>(R.id.txt_5).getTextSize()-2);


        }


        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // This runs when the fragment is destroyed, not when its view is, and it uses GONE, so the
        // bar's space is released as well.
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
