/*
 * Shows a single explanatory text taken from a string resource, with buttons that make it and a
 * second text view larger or smaller. Each tap reads a view's current pixel size and sets it 2 px
 * higher or lower. The sizes therefore live only in the views, and no field stores them. Like the
 * hadith screen, it hides the host activity's ll_invisible view while shown and collapses it in
 * onDestroy.
 */
package com.cytanex.duavesureler.activities

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds

import kotlin.jvm.JvmStatic

class HafizFragment : BaseFragmentWithAds() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(R.layout.fragment_hafiz, container, false)

        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.INVISIBLE

        v.findViewById<ImageButton>(R.id.ib_sizeUpFontSize).setOnClickListener {
            // tv_kidmetTravihiText and tv_exp grow together, for example a 40 px view becomes 42
            // px.
            v.findViewById<TextView>(R.id.tv_kidmetTravihiText).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    v.findViewById<TextView>(R.id.tv_kidmetTravihiText).textSize + 2f)
            v.findViewById<TextView>(R.id.tv_exp).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    v.findViewById<TextView>(R.id.tv_exp).textSize + 2f)
        }

        v.findViewById<ImageButton>(R.id.ib_sizeDownFontSize).setOnClickListener {
            // Each of the two views shrinks by the same 2 px step from its own current size.
            v.findViewById<TextView>(R.id.tv_kidmetTravihiText).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    v.findViewById<TextView>(R.id.tv_kidmetTravihiText).textSize - 2f)
            v.findViewById<TextView>(R.id.tv_exp).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    v.findViewById<TextView>(R.id.tv_exp).textSize - 2f)
        }

        v.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            activity?.onBackPressed()
        }

        // getDavutKaya() supplies a string resource id, which getString resolves to the text shown
        // in tv_exp.
        val text = getString(DuaVeSurelerParametersHelper.getDavutKaya().contentTextId)
        v.findViewById<TextView>(R.id.tv_exp).text = text

        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): HafizFragment {
            return HafizFragment()
        }
    }
}
