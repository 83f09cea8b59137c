/*
 * Shows a scrollable list of hadith entries read from a JSON asset chosen by the app language,
 * with buttons that make the list's text larger or smaller. onCreateView creates the adapter and
 * parses each array element into a MyDataObject. It hands that list to DataRVAdapter and then
 * attaches the adapter to the RecyclerView. The font buttons change the adapter's stored pixel
 * sizes and rebind the rows, and bind applies those sizes and reads them back. The host activity's
 * ll_invisible view is hidden while this fragment is shown and collapsed in onDestroy.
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

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds
import com.cytanex.duavesureler.activities.language.LanguageUtils

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

import org.json.JSONArray

class HadisFragment : BaseFragmentWithAds() {

    private var rv_data: RecyclerView? = null
    /**
     * Created in onCreateView. The font-button listeners read its sizes through !!, so they throw
     * if it is still null when tapped.
     */
    private var adapterData: DataRVAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_hadis, container, false)

        // Hides the activity's ll_invisible view while this fragment is shown. onDestroy later
        // sets it to GONE rather than VISIBLE.
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.INVISIBLE

        v.findViewById<ImageButton>(R.id.ib_sizeUpFontSize).setOnClickListener {
            // Raises both sizes by 2 px, for example from 47/55 to 49/57. notifyDataSetChanged
            // makes the shown rows rebind and apply the new values.
            adapterData?.fontChange(adapterData?.fontValue!! + 2f, adapterData?.fontValueTitle!! + 2f)
            adapterData?.notifyDataSetChanged()
        }

        v.findViewById<ImageButton>(R.id.ib_sizeDownFontSize).setOnClickListener {
            // Lowers both sizes by 2 px. Starting from 47/55, the sizes reach 1/9, and the next
            // tap would give -1/7, which fontChange rejects, so the sizes stay at 1/9.
            adapterData?.fontChange(adapterData?.fontValue!! - 2f, adapterData?.fontValueTitle!! - 2f)
            adapterData?.notifyDataSetChanged()
        }

        v.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            activity?.onBackPressed()
        }

        adapterData = DataRVAdapter(activity!!)
        // Arabic is checked before English, and any other language falls back to Hadiths.json.
        val stream = if (LanguageUtils.isArabic())
            activity!!.assets.open("Hadiths_Ar.json")
        else if (LanguageUtils.isEnglish())
            activity!!.assets.open("Hadiths_En.json")
        else
            activity!!.assets.open("Hadiths.json")

        val size = stream.available()
        val buffer = ByteArray(size)
        stream.read(buffer)
        stream.close()
        val json = String(buffer, Charsets.UTF_8)
        val jsonArray = JSONArray(json)
        val items = ArrayList<MyDataObject>()
        for (i in 0 until jsonArray.length()) {
            // Each org.json element is turned back into text and reparsed as a Gson tree so that
            // Gson can map it onto MyDataObject.
            val jsonObject = JsonParser().parse(jsonArray[i].toString())

            val item = Gson().fromJson(jsonObject, MyDataObject::class.java)
            items.add(item)

        }
        adapterData?.setAll(items)

        rv_data = v.findViewById(R.id.rv_data)
        rv_data?.layoutManager = LinearLayoutManager(context)
        rv_data?.setHasFixedSize(true)
        rv_data?.isNestedScrollingEnabled = false
        rv_data?.adapter = adapterData


        return v

    }

    companion object {
        @JvmStatic
        fun newInstance(): HadisFragment {
            return HadisFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // GONE takes the view out of the layout, whereas the INVISIBLE set in onCreateView still
        // reserves its space.
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility = View.GONE
    }

    /**
     * Holds one pair of pixel text sizes shared by all rows, 47 for content and 55 for titles at
     * the start. Each bind applies the pair to that row's views.
     */
    class DataRVAdapter(var activity: FragmentActivity) : HFRAdapter<MyDataObject, DataRVAdapter.ViewHolder>() {

        private var value = 47f
        val fontValue get() = value

        private var valueTitle = 55f
        val fontValueTitle get() = valueTitle

        override fun layoutId(type: Int)
                = R.layout.item_hadis

        override fun onBindItemViewHolder(holder: ViewHolder?,
                                          position: Int, type: Int) {
            holder?.bind(items[position], activity)
        }

        override fun viewHolder(view: View?, type: Int) = ViewHolder(view!!)

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bind(data: MyDataObject, fragment: FragmentActivity) {
                itemView.findViewById<TextView>(R.id.tv_data).text = data.content
                itemView.findViewById<TextView>(R.id.tv_data).setTypeface(null, Typeface.ITALIC)

                itemView.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_title).text = data.title
                itemView.findViewById<TextView>(R.id.tv_title).setTypeface(null, Typeface.ITALIC)

                // share is unwrapped with !!. When it is false, the share area becomes INVISIBLE,
                // so it keeps its space in the row.
                if (!data.share!!)
                    itemView.findViewById<LinearLayout>(R.id.ll_shareData).visibility = View.INVISIBLE
                else
                    itemView.findViewById<LinearLayout>(R.id.ll_shareData).visibility = View.VISIBLE

                // For English and Arabic only the title is shown, because the content view is
                // removed from the layout.
                if (LanguageUtils.isEnglish() || LanguageUtils.isArabic()) {
                    itemView.findViewById<TextView>(R.id.tv_data).visibility = View.GONE
                }

                itemView.findViewById<LinearLayout>(R.id.ll_shareData).setOnClickListener {
                    val title = itemView.context.getString(R.string.appname_duavesureler)
                    // The shared text is the title, then a newline and a space before the content
                    // and again before the fixed link.
                    val shareMessage = data.title + "\n " + data.content + "\n " +
                            "http://www.prayer-app.example"

                    Globals.share(itemView.context, "", title, shareMessage)
                }

                // Sizes are set in raw pixels, the same unit that textSize returns, so the
                // read-back below stores what the views actually use.
                itemView.findViewById<TextView>(R.id.tv_data).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
                itemView.findViewById<TextView>(R.id.tv_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTitle)
                // keep the stored sizes in step with the sizes actually applied
                fontChange(itemView.findViewById<TextView>(R.id.tv_data).textSize,
                        itemView.findViewById<TextView>(R.id.tv_title).textSize)
            }
        }

        /**
         * A new pair is accepted only when the content size is positive. The title size is not
         * checked separately, but it always moves by the same step.
         */
        fun fontChange(value: Float, valueTitle: Float) {
            if (value > 0) {
                this.value = value
                this.valueTitle = valueTitle
            }
        }
    }

    /**
     * Gson fills these fields from the same-named JSON keys. Every parameter has a default, so a
     * key missing from an entry keeps its default; for example, share stays true.
     */
    class MyDataObject(
            @SerializedName("content") var content: String? = null,
            @SerializedName("title") var title: String? = null,
            @SerializedName("useHolderView") var useHolderView: Boolean? = true,
            @SerializedName("share") var share: Boolean? = true
    )
}
