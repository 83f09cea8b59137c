/*
 * Shows one text resource as an explanation header followed by a scrolling list of title and body
 * entries, and lets the user grow or shrink the text. onCreateView splits the resource on marker
 * strings, puts the first piece in the header and hands the rest to DataRVAdapter. The font
 * buttons resize the header TextViews directly, then push new sizes into the adapter and rebind
 * every row. Each row's bind reads the sizes stored in the adapter. While the fragment lives, the
 * host activity's ll_invisible layout is made invisible, and onDestroy sets it to GONE.
 */
package com.cytanex.duavesureler.activities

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

class ImaninSartlariFragment : BaseFragmentWithAds() {

    private var rv_data: RecyclerView? = null

    private var adapterData: DataRVAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance() = ImaninSartlariFragment()

    }

    /**
     * The text is split on "//endtitle//". The first piece becomes the explanation, and the last
     * piece is split again on "//endcontent//" into list items. For
     * "Intro//endtitle//A//endsubtitle//a//endcontent//", the explanation is "Intro" and the items
     * are ["A//endsubtitle//a", ""]. The empty item is dropped below. With no "//endtitle//"
     * marker, first and last are the same string, so the whole text appears both as the
     * explanation and as the item source.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_islaminsartlari, container, false)
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.INVISIBLE


        view.findViewById<ImageButton>(R.id.btn_fontIncrease).setOnClickListener {
            // textSize is reported in pixels, so setting it back in COMPLEX_UNIT_PX plus 2 grows
            // the view by exactly 2 px on each tap.
            view.findViewById<TextView>(R.id.tv_titleHeader).setTextSize(TypedValue.COMPLEX_UNIT_PX, view.findViewById<TextView>(R.id.tv_titleHeader).textSize + 2)
            view.findViewById<TextView>(R.id.tv_exp).setTextSize(TypedValue.COMPLEX_UNIT_PX, view.findViewById<TextView>(R.id.tv_exp).textSize + 2)
            // The new row sizes come from the adapter's stored values, not from any row view.
            // notifyDataSetChanged then makes each visible row rebind with them.
            adapterData?.fontChange(adapterData?.getFontValue()?.plus(2)!!, adapterData?.getFontValueTitle()?.plus(2)!!)
            adapterData?.notifyDataSetChanged()
        }

        view.findViewById<ImageButton>(R.id.btn_fontdecrease).setOnClickListener {
            view.findViewById<TextView>(R.id.tv_titleHeader).setTextSize(TypedValue.COMPLEX_UNIT_PX, view.findViewById<TextView>(R.id.tv_titleHeader).textSize - 2)
            view.findViewById<TextView>(R.id.tv_exp).setTextSize(TypedValue.COMPLEX_UNIT_PX, view.findViewById<TextView>(R.id.tv_exp).textSize - 2)
            adapterData?.fontChange(adapterData?.getFontValue()?.minus(2)!!, adapterData?.getFontValueTitle()?.minus(2)!!)
            adapterData?.notifyDataSetChanged()
        }
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.onBackPressed()
        }

        adapterData = DataRVAdapter(activity!!)
        view.findViewById<TextView>(R.id.tv_titleTitle).text = getString(R.string.btn_imaninSartlari)
        view.findViewById<TextView>(R.id.tv_titleHeader).text = getString(R.string.btn_imaninSartlari)
        val text = getString(DuaVeSurelerParametersHelper.getImaninSartlari().contentTextId)
        val stringList = text.split("//endtitle//").toMutableList()
        val explain = stringList.first()
        view.findViewById<TextView>(R.id.tv_exp).text = explain

        val list = stringList.last().split("//endcontent//").toMutableList()
        // Drops empty pieces, such as the one left after a trailing "//endcontent//" marker.
        list.removeAll { it.isEmpty() }
        adapterData?.setAll(list)
        rv_data = view.findViewById(R.id.rv_data)


        rv_data?.apply {
            layoutManager = LinearLayoutManager(this@ImaninSartlariFragment.context)
        }
        rv_data?.setHasFixedSize(true)
        rv_data?.isNestedScrollingEnabled = false
        rv_data?.adapter = adapterData

        return view
    }


    override fun onDestroy() {
        super.onDestroy()
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.GONE
    }


    /**
     * Row adapter whose only state, besides the items, is the pair of pixel text sizes shared by
     * every row.
     */
    class DataRVAdapter(var activity: FragmentActivity) : HFRAdapter<String, DataRVAdapter.ViewHolder>() {
        /**
         * Pixel size for row bodies; valueTitle below is the pixel size for row titles.
         */
        private var value = 47f
        private var valueTitle = 55f
        override fun onBindItemViewHolder(vh: ViewHolder?, position: Int, type: Int) {
            vh?.bind(items[position], activity)
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * Splits the item on "//endsubtitle//": the first piece is the title and the last is
             * the body. Without the marker, both views show the whole string.
             */
            fun bind(data: String, fragment: FragmentActivity) {
                val list = data.split("//endsubtitle//")
                val title = list.first()
                val subtitle = list.last()
                itemView.findViewById<TextView>(R.id.tv_title).text = title
                itemView.findViewById<TextView>(R.id.tv_data).text = subtitle

                // The share row is hidden and the title forced visible on every bind, because
                // recycled views may carry other state.
                itemView.findViewById<LinearLayout>(R.id.ll_shareData).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_title).setTypeface(null, Typeface.ITALIC)
                itemView.findViewById<TextView>(R.id.tv_data).setTypeface(null, Typeface.ITALIC)
                itemView.findViewById<TextView>(R.id.tv_data).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
                itemView.findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTitle)

                // Writes the sizes the TextViews now report back into the adapter's stored values.
                fontChange(itemView.findViewById<TextView>(R.id.tv_data).textSize, itemView.findViewById<TextView>(R.id.tv_title).textSize)
            }
        }

        /**
         * Only the content size is checked. At a stored 1f, a decrease passes -1f, and both stored
         * sizes stay unchanged even though the title value would still be positive.
         */
        fun fontChange(forContent: Float, forSubtitle: Float) {
            if (forContent > 0) {
                value = forContent
                valueTitle = forSubtitle
            }
        }

        override fun layoutId(type: Int) = R.layout.item_hadis

        override fun viewHolder(view: View?, type: Int): ViewHolder {
            return ViewHolder(view!!)
        }

        fun getFontValue(): Float {
            return value
        }

        fun getFontValueTitle(): Float {
            return valueTitle
        }


    }
}
