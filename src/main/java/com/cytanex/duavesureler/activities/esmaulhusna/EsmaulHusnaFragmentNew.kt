/*
 * Shows a scrolling list of 99 title-and-text entries, with a share action on each row and two
 * buttons that make the text bigger or smaller. onCreateView pairs a string array with numbered
 * string resources to build the list. It passes the list to the nested DataRVAdapter and attaches
 * that adapter to the RecyclerView. The adapter keeps the body and title sizes in pixels. The size
 * buttons change those sizes through fontChange and then rebind every row, and each bind applies
 * the sizes and reads them back from the views. A view in the host activity is made invisible when
 * this fragment's view is created and set to GONE in onDestroy.
 */
package com.cytanex.duavesureler.activities.esmaulhusna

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
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds

/**
 * Fragment that owns the list screen; it subclasses BaseFragmentWithAds, whose behaviour is not
 * shown here.
 */
class EsmaulHusnaFragmentNew : BaseFragmentWithAds() {
    /**
     * Created in onCreateView and shared with the size-button listeners, which read and write its
     * font sizes.
     */
    private var adapterData: DataRVAdapter? = null
    private var rv_data: RecyclerView? = null

    /**
     * Factory that takes no arguments, so the fragment needs no Bundle to start.
     */
    companion object {
        @JvmStatic
        fun newInstance() =
            EsmaulHusnaFragmentNew().apply { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_hadis, container, false)

        // Hides a view that belongs to the host activity, not to this fragment; onDestroy sets it
        // to GONE afterwards, so the activity's layout treats it differently once the fragment is
        // gone.
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility =
            View.INVISIBLE

        // requireActivity throws if the fragment is not attached, which cannot happen here because
        // onCreateView runs after attachment.
        adapterData = DataRVAdapter(requireActivity())

        view.findViewById<TextView>(R.id.main_title).text = getString(R.string.esmaulhusna)
        // Back arrow hands control to the activity's back handling, so leaving the screen behaves
        // like the system back key.
        view.findViewById<ImageView>(R.id.back).setOnClickListener {
            activity?.onBackPressed()
        }
        // Enlarge button: adds 2 px to both the body and title sizes. For example, from the
        // defaults 47/55 one press gives 49/57.
        view.findViewById<ImageButton>(R.id.buyut).setOnClickListener {
            // The 0f fallbacks apply only when the adapter is null, and fontChange rejects a 0
            // body size, so the stored sizes stay the same in that case.
            adapterData?.fontChange(
                adapterData?.getFontValue()?.plus(2f) ?: 0f,
                adapterData?.getFontValueTitle()?.plus(2f) ?: 0f
            )
            // A full rebind is needed because sizes are applied only inside ViewHolder.bind; rows
            // already on screen would keep their old size without it.
            adapterData?.notifyDataSetChanged()
        }
        // Shrink button: subtracts 2 px from both sizes. From 47/55 the body reaches 1 px after 23
        // presses, with the title at 9 px. The next press gives -1, which fontChange rejects, so
        // both sizes stop there.
        view.findViewById<ImageButton>(R.id.kucult).setOnClickListener {
            adapterData?.fontChange(
                adapterData?.getFontValue()?.minus(2f) ?: 0f,
                adapterData?.getFontValueTitle()?.minus(2f) ?: 0f
            )
            // Rebinds every row so the smaller sizes reach the views already shown.
            adapterData?.notifyDataSetChanged()
        }

        //region Esmaul Husna data çek.
        val sureAdlari = resources.getStringArray(R.array.list_esmaulhusna)

        // Index i of the array is paired with resource number i+1, for 99 entries. The string
        // array must hold at least 99 items, or this throws ArrayIndexOutOfBoundsException while
        // the view is being created.
        val dataPool = arrayListOf<EsmaulHusna>(
            EsmaulHusna(sureAdlari[0], getString(R.string.esmaulhusna_1)),
            EsmaulHusna(sureAdlari[1], getString(R.string.esmaulhusna_2)),
            EsmaulHusna(sureAdlari[2], getString(R.string.esmaulhusna_3)),
            EsmaulHusna(sureAdlari[3], getString(R.string.esmaulhusna_4)),
            EsmaulHusna(sureAdlari[4], getString(R.string.esmaulhusna_5)),
            EsmaulHusna(sureAdlari[5], getString(R.string.esmaulhusna_6)),
            EsmaulHusna(sureAdlari[6], getString(R.string.esmaulhusna_7)),
            EsmaulHusna(sureAdlari[7], getString(R.string.esmaulhusna_8)),
            EsmaulHusna(sureAdlari[8], getString(R.string.esmaulhusna_9)),
            EsmaulHusna(sureAdlari[9], getString(R.string.esmaulhusna_10)),
            EsmaulHusna(sureAdlari[10], getString(R.string.esmaulhusna_11)),
            EsmaulHusna(sureAdlari[11], getString(R.string.esmaulhusna_12)),
            EsmaulHusna(sureAdlari[12], getString(R.string.esmaulhusna_13)),
            EsmaulHusna(sureAdlari[13], getString(R.string.esmaulhusna_14)),
            EsmaulHusna(sureAdlari[14], getString(R.string.esmaulhusna_15)),
            EsmaulHusna(sureAdlari[15], getString(R.string.esmaulhusna_16)),
            EsmaulHusna(sureAdlari[16], getString(R.string.esmaulhusna_17)),
            EsmaulHusna(sureAdlari[17], getString(R.string.esmaulhusna_18)),
            EsmaulHusna(sureAdlari[18], getString(R.string.esmaulhusna_19)),
            EsmaulHusna(sureAdlari[19], getString(R.string.esmaulhusna_20)),
            EsmaulHusna(sureAdlari[20], getString(R.string.esmaulhusna_21)),
            EsmaulHusna(sureAdlari[21], getString(R.string.esmaulhusna_22)),
            EsmaulHusna(sureAdlari[22], getString(R.string.esmaulhusna_23)),
            EsmaulHusna(sureAdlari[23], getString(R.string.esmaulhusna_24)),
            EsmaulHusna(sureAdlari[24], getString(R.string.esmaulhusna_25)),
            EsmaulHusna(sureAdlari[25], getString(R.string.esmaulhusna_26)),
            EsmaulHusna(sureAdlari[26], getString(R.string.esmaulhusna_27)),
            EsmaulHusna(sureAdlari[27], getString(R.string.esmaulhusna_28)),
            EsmaulHusna(sureAdlari[28], getString(R.string.esmaulhusna_29)),
            EsmaulHusna(sureAdlari[29], getString(R.string.esmaulhusna_30)),
            EsmaulHusna(sureAdlari[30], getString(R.string.esmaulhusna_31)),
            EsmaulHusna(sureAdlari[31], getString(R.string.esmaulhusna_32)),
            EsmaulHusna(sureAdlari[32], getString(R.string.esmaulhusna_33)),
            EsmaulHusna(sureAdlari[33], getString(R.string.esmaulhusna_34)),
            EsmaulHusna(sureAdlari[34], getString(R.string.esmaulhusna_35)),
            EsmaulHusna(sureAdlari[35], getString(R.string.esmaulhusna_36)),
            EsmaulHusna(sureAdlari[36], getString(R.string.esmaulhusna_37)),
            EsmaulHusna(sureAdlari[37], getString(R.string.esmaulhusna_38)),
            EsmaulHusna(sureAdlari[38], getString(R.string.esmaulhusna_39)),
            EsmaulHusna(sureAdlari[39], getString(R.string.esmaulhusna_40)),
            EsmaulHusna(sureAdlari[40], getString(R.string.esmaulhusna_41)),
            EsmaulHusna(sureAdlari[41], getString(R.string.esmaulhusna_42)),
            EsmaulHusna(sureAdlari[42], getString(R.string.esmaulhusna_43)),
            EsmaulHusna(sureAdlari[43], getString(R.string.esmaulhusna_44)),
            EsmaulHusna(sureAdlari[44], getString(R.string.esmaulhusna_45)),
            EsmaulHusna(sureAdlari[45], getString(R.string.esmaulhusna_46)),
            EsmaulHusna(sureAdlari[46], getString(R.string.esmaulhusna_47)),
            EsmaulHusna(sureAdlari[47], getString(R.string.esmaulhusna_48)),
            EsmaulHusna(sureAdlari[48], getString(R.string.esmaulhusna_49)),
            EsmaulHusna(sureAdlari[49], getString(R.string.esmaulhusna_50)),
            EsmaulHusna(sureAdlari[50], getString(R.string.esmaulhusna_51)),
            EsmaulHusna(sureAdlari[51], getString(R.string.esmaulhusna_52)),
            EsmaulHusna(sureAdlari[52], getString(R.string.esmaulhusna_53)),
            EsmaulHusna(sureAdlari[53], getString(R.string.esmaulhusna_54)),
            EsmaulHusna(sureAdlari[54], getString(R.string.esmaulhusna_55)),
            EsmaulHusna(sureAdlari[55], getString(R.string.esmaulhusna_56)),
            EsmaulHusna(sureAdlari[56], getString(R.string.esmaulhusna_57)),
            EsmaulHusna(sureAdlari[57], getString(R.string.esmaulhusna_58)),
            EsmaulHusna(sureAdlari[58], getString(R.string.esmaulhusna_59)),
            EsmaulHusna(sureAdlari[59], getString(R.string.esmaulhusna_60)),
            EsmaulHusna(sureAdlari[60], getString(R.string.esmaulhusna_61)),
            EsmaulHusna(sureAdlari[61], getString(R.string.esmaulhusna_62)),
            EsmaulHusna(sureAdlari[62], getString(R.string.esmaulhusna_63)),
            EsmaulHusna(sureAdlari[63], getString(R.string.esmaulhusna_64)),
            EsmaulHusna(sureAdlari[64], getString(R.string.esmaulhusna_65)),
            EsmaulHusna(sureAdlari[65], getString(R.string.esmaulhusna_66)),
            EsmaulHusna(sureAdlari[66], getString(R.string.esmaulhusna_67)),
            EsmaulHusna(sureAdlari[67], getString(R.string.esmaulhusna_68)),
            EsmaulHusna(sureAdlari[68], getString(R.string.esmaulhusna_69)),
            EsmaulHusna(sureAdlari[69], getString(R.string.esmaulhusna_70)),
            EsmaulHusna(sureAdlari[70], getString(R.string.esmaulhusna_71)),
            EsmaulHusna(sureAdlari[71], getString(R.string.esmaulhusna_72)),
            EsmaulHusna(sureAdlari[72], getString(R.string.esmaulhusna_73)),
            EsmaulHusna(sureAdlari[73], getString(R.string.esmaulhusna_74)),
            EsmaulHusna(sureAdlari[74], getString(R.string.esmaulhusna_75)),
            EsmaulHusna(sureAdlari[75], getString(R.string.esmaulhusna_76)),
            EsmaulHusna(sureAdlari[76], getString(R.string.esmaulhusna_77)),
            EsmaulHusna(sureAdlari[77], getString(R.string.esmaulhusna_78)),
            EsmaulHusna(sureAdlari[78], getString(R.string.esmaulhusna_79)),
            EsmaulHusna(sureAdlari[79], getString(R.string.esmaulhusna_80)),
            EsmaulHusna(sureAdlari[80], getString(R.string.esmaulhusna_81)),
            EsmaulHusna(sureAdlari[81], getString(R.string.esmaulhusna_82)),
            EsmaulHusna(sureAdlari[82], getString(R.string.esmaulhusna_83)),
            EsmaulHusna(sureAdlari[83], getString(R.string.esmaulhusna_84)),
            EsmaulHusna(sureAdlari[84], getString(R.string.esmaulhusna_85)),
            EsmaulHusna(sureAdlari[85], getString(R.string.esmaulhusna_86)),
            EsmaulHusna(sureAdlari[86], getString(R.string.esmaulhusna_87)),
            EsmaulHusna(sureAdlari[87], getString(R.string.esmaulhusna_88)),
            EsmaulHusna(sureAdlari[88], getString(R.string.esmaulhusna_89)),
            EsmaulHusna(sureAdlari[89], getString(R.string.esmaulhusna_90)),
            EsmaulHusna(sureAdlari[90], getString(R.string.esmaulhusna_91)),
            EsmaulHusna(sureAdlari[91], getString(R.string.esmaulhusna_92)),
            EsmaulHusna(sureAdlari[92], getString(R.string.esmaulhusna_93)),
            EsmaulHusna(sureAdlari[93], getString(R.string.esmaulhusna_94)),
            EsmaulHusna(sureAdlari[94], getString(R.string.esmaulhusna_95)),
            EsmaulHusna(sureAdlari[95], getString(R.string.esmaulhusna_96)),
            EsmaulHusna(sureAdlari[96], getString(R.string.esmaulhusna_97)),
            EsmaulHusna(sureAdlari[97], getString(R.string.esmaulhusna_98)),
            EsmaulHusna(sureAdlari[98], getString(R.string.esmaulhusna_99)),
        )

        // The adapter is filled before the RecyclerView exists, so the list shows its data as soon
        // as the adapter is attached below.
        adapterData?.setAll(dataPool)
        //endregion

        rv_data = view.findViewById(R.id.rv_data)
        // Wires the list once, after its data is in place.
        rv_data?.apply {
            layoutManager = LinearLayoutManager(context)
            // Tells RecyclerView that adapter changes will not change the list's own size, so
            // layout can be skipped on data updates.
            setHasFixedSize(true)
            // Turns off nested scrolling, which matters if the inflated layout places the list
            // inside another scrolling parent.
            isNestedScrollingEnabled = false
            adapter = adapterData
        }

        return view
    }

    /**
     * Sets the host activity's view to GONE here in onDestroy, not in onDestroyView, so it changes
     * only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.findViewById<LinearLayout>(R.id.ll_invisible)?.visibility =
            View.GONE
    }

    /**
     * One list row: a title and its text. Both fields are nullable, and a null is passed straight
     * to TextView.setText.
     */
    data class EsmaulHusna(
        var title: String? = null,
        var content: String? = null,
    )

    /**
     * Adapter for the rows, built on the HFRAdapter library base class. It keeps the activity it
     * receives and passes that activity to every bind.
     */
    class DataRVAdapter(var activity: FragmentActivity) :
        HFRAdapter<EsmaulHusna, DataRVAdapter.ViewHolder>() {

        /**
         * Body text size in raw pixels, because it is applied with COMPLEX_UNIT_PX and so is not
         * scaled by screen density.
         */
        private var value = 47f
        /**
         * Title text size in raw pixels, kept 8 px above the body size by the ±2 steps.
         */
        private var valueTitle = 55f

        /**
         * Every view type inflates the same row layout.
         */
        override fun layoutId(type: Int): Int {
            return R.layout.item_hadis
        }

        /**
         * The non-null assertion throws NullPointerException if the base class ever passes a null
         * view.
         */
        override fun viewHolder(view: View?, type: Int): ViewHolder {
            return ViewHolder(view!!)
        }

        /**
         * Reads the row's data from the base class's items list at the given position.
         */
        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            holder?.bind(items[position], activity)
        }

        /**
         * Declared inner so that bind can read the adapter's current value and valueTitle fields.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * Runs inside with(itemView), so each lookup searches only this row and context is the
             * row's context. Every property is set again on each bind because recycled rows carry
             * over the previous row's state.
             */
            fun bind(data: EsmaulHusna, fragment: FragmentActivity) = with(itemView) {

                findViewById<TextView>(R.id.tv_data).text = data.content
                findViewById<TextView>(R.id.tv_title).text = data.title
                // The title is made visible on every bind, so the shared row layout always shows
                // it for this list.
                findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title).setTypeface(null, Typeface.ITALIC)
                findViewById<TextView>(R.id.tv_data).setTypeface(null, Typeface.ITALIC)

                // Sharing builds a text of title, text and a link line, uses the app name as the
                // subject, and passes both to Globals.share.
                findViewById<LinearLayout>(R.id.ll_shareData).setOnClickListener {
                    val body = "${data.title}\n${data.content}\n http://www.sample-app.example"
                    val sub = context.getString(R.string.appname_duavesureler)

                    Globals.share(context, "", sub, body)
                }

                // Applies the adapter's current sizes in pixels, so every rebound row matches the
                // latest button change.
                findViewById<TextView>(R.id.tv_data).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
                findViewById<TextView>(R.id.tv_title).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    valueTitle
                )

                // store the sizes the views actually ended up with
                fontChange(
                    findViewById<TextView>(R.id.tv_data).textSize,
                    findViewById<TextView>(R.id.tv_title).textSize,
                )
            }
        }

        /**
         * Stores both sizes only when the body size is positive, so a zero or negative body size
         * leaves both sizes as they were. The title size is not checked separately.
         */
        fun fontChange(value: Float, valueTitle: Float) {
            if (value > 0) {
                this.value = value
                this.valueTitle = valueTitle
            }
        }

        /**
         * Read by the fragment's size buttons to work out the next body size.
         */
        fun getFontValue(): Float {
            return value
        }

        /**
         * Read by the size buttons to work out the next title size, together with getFontValue.
         */
        fun getFontValueTitle(): Float {
            return valueTitle
        }

    }
}
