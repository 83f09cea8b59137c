/*
 * Shows one long string resource as an intro paragraph followed by a list of titled sections, cut
 * apart by marker tokens. onCreateView hides a view in the activity and wires the zoom and back
 * buttons. It puts the text before //endtitle// in tv_exp and splits the rest on //endcontent//
 * into adapter items. Each row splits its item on //endsubtitle// into a title and a body.
 * DataRVAdapter holds the row font sizes in pixels, and the zoom buttons shift them by 2 and
 * rebind every row.
 */
package com.cytanex.duavesureler.activities

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds

class IslaminSartlariFragment : BaseFragmentWithAds() {
    private var adapterData: DataRVAdapter? = null
    private var rv_data: RecyclerView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_islaminsartlari, container, false)

        // The activity's ll_invisible view is made INVISIBLE while this screen is built. onDestroy
        // sets it to GONE, not back to VISIBLE.
        val LL_Invisible: LinearLayout? = activity?.findViewById(R.id.ll_invisible)
        LL_Invisible?.setVisibility(View.INVISIBLE)

        val btn_zoomIn = rootView.findViewById<ImageButton>(R.id.btn_zoom_in)
        btn_zoomIn.setOnClickListener {
            val tv_subtitle = rootView.findViewById<TextView>(R.id.tv_subtitle)
            // textSize is in pixels, so setting it again with COMPLEX_UNIT_PX plus 2 grows the
            // text by exactly 2 px per tap.
            tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.findViewById<TextView>(R.id.tv_subtitle).textSize + 2)
            rootView.findViewById<TextView>(R.id.tv_exp).setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.findViewById<TextView>(R.id.tv_exp).textSize + 2)

            // Both adapter sizes rise by 2, so 47 and 55 become 49 and 57. notifyDataSetChanged
            // then rebinds the rows so they use the new sizes.
            adapterData?.fontValue?.let { adapterData?.fontValueTitle?.let { it1 -> adapterData?.fontChange(it + 2, it1.plus(2)) } }
            adapterData?.notifyDataSetChanged()
        }
        val btn_zoomOut = rootView.findViewById<ImageButton>(R.id.btn_zoom_out)
        btn_zoomOut.setOnClickListener {
            val tv_subtitle = rootView.findViewById<TextView>(R.id.tv_subtitle)
            tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.findViewById<TextView>(R.id.tv_subtitle).textSize - 2)
            rootView.findViewById<TextView>(R.id.tv_exp).setTextSize(TypedValue.COMPLEX_UNIT_PX, rootView.findViewById<TextView>(R.id.tv_exp).textSize - 2)

            // fontChange rejects a body size at or below 0. At a 2 px body size, another tap
            // leaves the row sizes as they are.
            adapterData?.fontValue?.let { adapterData?.fontValueTitle?.let { it1 -> adapterData?.fontChange(it - 2, it1.minus(2)) } }

            adapterData?.notifyDataSetChanged()
        }
        val iv_backButton = rootView.findViewById<ImageView>(R.id.iv_backButton)
        iv_backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        adapterData = DataRVAdapter(activity!!)
        // For example, "Intro//endtitle//A//endsubtitle//a//endcontent//" gives tv_exp "Intro" and
        // content ["A//endsubtitle//a", ""]. Without //endtitle//, first and last are the same
        // whole string.
        val adler = getString(DuaVeSurelerParametersHelper.getIslaminSartlari().contentTextId).split("//endtitle//").toMutableList()
        rootView.findViewById<TextView>(R.id.tv_exp).setText(adler.first())
        val content = adler.last().split("//endcontent//").toMutableList()
        // Drops empty pieces, such as the one after a trailing //endcontent//, so no blank rows
        // are bound.
        content.removeAll { it.isEmpty() }
        adapterData?.setAll(content)

        rv_data = rootView.findViewById<RecyclerView>(R.id.rv_data)
        this.rv_data?.layoutManager = LinearLayoutManager(context)
        rv_data?.setHasFixedSize(true)
        rv_data?.isNestedScrollingEnabled = false
        this.rv_data?.adapter = adapterData

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        val LL_Invisible: LinearLayout? = activity?.findViewById(R.id.ll_invisible)
        LL_Invisible?.setVisibility(View.GONE)
    }

    /**
     * Rows come from the HFRAdapter items. value and valueTitle are the body and title sizes in
     * pixels, starting at 47 and 55.
     */
    class DataRVAdapter(var activity: FragmentActivity) : HFRAdapter<String, DataRVAdapter.ViewHolder>() {

        private var value: Float = 47F

        private var valueTitle: Float = 55F

        /**
         * Only the body size is checked: the pair is accepted whenever value is above 0, whatever
         * valueTitle is.
         */
        fun fontChange(value:Float,valueTitle:Float){
            if(value > 0 ){
                this.value = value
                this.valueTitle = valueTitle
            }
        }

        val fontValue: Float
            get() {
                return value
            }
        val fontValueTitle:Float
            get(){
                return valueTitle
            }

        override fun onBindItemViewHolder(holder: DataRVAdapter.ViewHolder?, position: Int, type: Int) {
            holder?.bind(items[position], activity)

        }

        override fun viewHolder(view: View?, type: Int): DataRVAdapter.ViewHolder {
            return ViewHolder(view!!)
        }

        override fun layoutId(type: Int): Int {
            return R.layout.item_hadis
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            @SuppressLint("SetTextI18n")
            fun bind(data: String, fragment: FragmentActivity) {
                // An item without //endsubtitle// gives a single piece, so first and last are
                // equal and the title and body show the same text.
                val explodedStrings = data.split("//endsubtitle//")

                itemView.findViewById<TextView>(R.id.tv_title).setText(explodedStrings.first())
                itemView.findViewById<TextView>(R.id.tv_data).setText(explodedStrings.last())

                itemView.findViewById<LinearLayout>(R.id.ll_shareData).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_title).setTypeface(null, Typeface.ITALIC)
                itemView.findViewById<TextView>(R.id.tv_data).setTypeface(null, Typeface.ITALIC)

                //font
                itemView.findViewById<TextView>(R.id.tv_data).setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DataRVAdapter.value)
                itemView.findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DataRVAdapter.valueTitle)

                // Copies the sizes the views now report back into the adapter, which keeps
                // fontValue in step with what the rows display.
                this@DataRVAdapter.fontChange(itemView.findViewById<TextView>(R.id.tv_data).getTextSize(),itemView.findViewById<TextView>(R.id.tv_title).getTextSize())

            }

        }


    }

    /**
     * Builds the fragment without arguments. Its content comes from
     * DuaVeSurelerParametersHelper.getIslaminSartlari().
     */
    companion object {
        @JvmStatic
        fun newInstance(): IslaminSartlariFragment {
            return IslaminSartlariFragment()
        }
    }
}
