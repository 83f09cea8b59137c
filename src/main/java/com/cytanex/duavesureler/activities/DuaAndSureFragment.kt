/*
 * Builds a screen with two two-column grids of titled cards and opens a detail screen when a card
 * is tapped. onCreateView reads three string-array resources, wraps them in GroupItem and
 * ChildItem objects, gives group 0's children to one DuaaRVAdapter and group 1's children to
 * another, and attaches each adapter to its own RecyclerView. Each ViewHolder's click listener
 * picks what to launch from the child's hint and its position in that grid. A file-level
 * timestamp, shared by every card in both grids, drops any tap that comes less than 1000 ms after
 * the last accepted one.
 */
package com.cytanex.duavesureler.activities

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R

// Shared across all list items to ignore repeated taps within one second
private var mLastClickTime: Long = 0

/**
 * A simple [Fragment] subclass.
 * Use the [DuaAndSureFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DuaAndSureFragment : Fragment() {

/**
 * These arrays and their cached sizes are filled in onCreateView from resources; before that they
 * are empty arrays and the sizes are 0.
 */
var duaVeSureler_menu_array: Array<String>? = arrayOf<String>()
var lengtOfDuaVeSureMenuArray = 0
var dua_menu_array: Array<String>? = arrayOf<String>()
var lengtOfDuaMenuArray = 0
var sure_menu_array: Array<String>? = arrayOf<String>()
var lengtOfSureMenuArray = 0
/**
 * One card in a grid; hint is set to "dua" or "sure" and decides which position table the click
 * handler uses.
 */
class ChildItem {
    var title: String? = null
    var hint: String? = null
}
/**
 * One heading from the top-level array with its cards; items starts as an empty non-null list, so
 * the add calls in onCreateView always take effect.
 */
class GroupItem {
    var title: String? = null
    var items: MutableList<ChildItem>? = mutableListOf<ChildItem>()
}
private var adapterDuaa: DuaaRVAdapter? = null
private var adapterSure: DuaaRVAdapter? = null
private var listView: RecyclerView? = null
private var listView_sure: RecyclerView? = null
override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
): View? {
    // Inflate the layout for this fragment
    val v: View = inflater.inflate(R.layout.fragment_dua_and_sure, container, false)

    // Groups are added in the order of the top-level array, so a group's index equals its
    // heading's index.
    val groups = mutableListOf<GroupItem>()

    duaVeSureler_menu_array = resources.getStringArray(R.array.duaVeSurelerMenuArray)
    dua_menu_array = resources.getStringArray(R.array.dualarChildsArray)
    sure_menu_array = resources.getStringArray(R.array.surelerChildsArray)

    // A null array gives a size of 0, which makes the matching loop below run zero times.
    lengtOfDuaVeSureMenuArray = duaVeSureler_menu_array?.size ?: 0
    lengtOfDuaMenuArray = dua_menu_array?.size ?: 0
    lengtOfSureMenuArray = sure_menu_array?.size ?: 0

    // Only index 0 receives the dua children, and every other index receives the sure children;
    // with three headings, groups 1 and 2 would both hold the same sure titles, and only groups 0
    // and 1 are read below.
    for (i in 0 until lengtOfDuaVeSureMenuArray) {
        val group = GroupItem()
        group.title = "" + duaVeSureler_menu_array!![i]
        if (i==0){
            for (j in 0 until lengtOfDuaMenuArray) {
                val child = ChildItem()
                child.title = "" + dua_menu_array!![j]
                child.hint = "dua"
                group.items?.add(child)
            }
        }else{
            for (j in 0 until lengtOfSureMenuArray) {
                val child = ChildItem()
                child.title = "" + sure_menu_array!![j]
                child.hint = "sure"
                group.items?.add(child)
            }
        }

        groups.add(group)
    }

    // Two adapter instances are needed because each grid shows its own item list; both keep this
    // fragment so their holders can start activities.
    adapterDuaa = DuaaRVAdapter(this)
    adapterSure = DuaaRVAdapter(this)

    // Reading groups[0] and groups[1] needs the top-level array to have at least two entries, or
    // the lookup throws.
    adapterDuaa?.setAll(groups[0].items)
    adapterSure?.setAll(groups[1].items)

    listView = v.findViewById<RecyclerView>(R.id.listView)
    // Two columns fill row by row, so item position 3 appears in the second row, right column; the
    // click table below is keyed by this position, not by row or column.
    listView?.layoutManager = GridLayoutManager(context, 2)
    listView?.setHasFixedSize(true)
    // Nested scrolling is turned off, so this grid does not pass nested scroll events to a
    // scrolling parent.
    listView?.setNestedScrollingEnabled(false)
    listView?.adapter = adapterDuaa

    // Set up exactly like the first grid, but fed the sure children.
    listView_sure = v.findViewById<RecyclerView>(R.id.listView_sure)
    listView_sure?.layoutManager = GridLayoutManager(context, 2)
    listView_sure?.setHasFixedSize(true)
    listView_sure?.setNestedScrollingEnabled(false)
    listView_sure?.adapter = adapterSure

    ButterKnife.bind(this, v)
    return v
}
    /**
     * Uses one layout for every view type and keeps the fragment only so a holder can call
     * startActivity on it.
     */
    class DuaaRVAdapter(var fragment: Fragment) : HFRAdapter<ChildItem, DuaaRVAdapter.ViewHolder>() {
        override fun viewHolder(view: View?, type: Int): ViewHolder {
            // Throws if the library passes a null view.
            return ViewHolder(view!!)
        }

        override fun layoutId(type: Int): Int {
            return R.layout.list_item
        }

        /**
         * position is the index into items and is passed on unchanged as the key for the click
         * table.
         */
        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            holder?.let {
                it.bind(items[position], position, fragment)
            }
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Views are looked up and a new listener is set on every bind, replacing the one from
             * the previous item when a holder is recycled, so the listener always captures the
             * current data and position.
             */
            fun bind(data: ChildItem, position: Int, fragment: Fragment) {
                val title = itemView.findViewById<TextView>(R.id.textTitle)
                title.text = data.title
                val button = itemView.findViewById<CardView>(R.id.cv_click)
                button.setOnClickListener {
                    // elapsedRealtime is monotonic and keeps counting during sleep; after an
                    // accepted tap at 5000 ms, a tap at 5600 is ignored (600 < 1000) and one at
                    // 6000 is accepted.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    // The timestamp moves only on accepted taps, so ignored taps do not extend the
                    // one-second window.
                    mLastClickTime = SystemClock.elapsedRealtime()
                    // Any hint other than "dua" falls through to the sure table.
                    if (data.hint == "dua") {
                        // Positions 0 to 7 each have their own parameter set; every position from
                        // 8 up ends in the last branch, so a ninth or later dua entry all open the
                        // same screen.
                        if (position == 0) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getSubhanekeParameters())
                        } else if (position == 1) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getEttehiyatuParameters())
                        } else if (position == 2) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getSalliParameters())
                        } else if (position == 3) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getBarikParameters())
                        } else if (position == 4) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getRabbenaParameters())
                        } else if (position == 5) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getRabbenaFirliParameters())
                        } else if (position == 6) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKunut1Parameters())
                        } else if (position == 7) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKunut2Parameters())
                        } else {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getAmentuParameters())
                        }
                    } else {
                        // Positions 0 to 24 open DuaVeSurelerActivity with their own parameter
                        // set; 25 and 26 open dedicated activities; anything higher reaches the
                        // final branch.
                        if (position==0) {
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getFatihaParameters())
                        }else if(position==1){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getFilParameters())
                        }else if(position==2){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getGureysParameters())
                        }else if(position==3){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getMaunParameters())
                        }else if(position==4){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKevserParameters())
                        }else if(position==5){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKafirunParameters())
                        }else if(position==6){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNasrParameters())
                        }else if(position==7){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getTebbetParameters())
                        }else if(position==8){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getIhlasParameters())
                        }else if(position==9){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getFelakParameters())
                        }else if(position==10){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNasParameters())
                        }else if(position==11){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getAyetelKursiParameters())
                        }else if(position==12){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKadirParameters())
                        }else if(position==13){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getTekasurParameters())
                        }else if(position==14){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getAsrParameters())
                        }else if(position==15){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getHumezeParameters())
                        }else if(position==16){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getAmenerrasuluParameters())
                        }else if(position==17){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getDuhaParameters())
                        }else if(position==18){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getInsirahParameters())
                        }else if(position==19){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getTinParameters())
                        }else if(position==20){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getAlakParameters())
                        }else if(position==21){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getBeyyineParameters())
                        }else if(position==22){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getZilzalParameters())
                        }else if(position==23){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getAdiyatParameters())
                        }else if(position==24){
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKariyaParameters())
                        }else if(position==25){
                            // Hasr and Yasin are started with a plain explicit intent through the
                            // fragment, passing no extras, instead of going through
                            // StartDuaVeSurelerActivity.
                            val intentHasr = Intent(itemView.context, Hasr::class.java)
                            fragment.startActivity(intentHasr)
                        }else if(position==26){
                            val intentYasin = Intent(itemView.context, Yasin::class.java)
                            fragment.startActivity(intentYasin)
                        }else{
                            // Reached by position 27 and by every higher position in the sure
                            // grid.
                            DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getHuvallahullezi())
                        }
                    }
                }
            }
        }
    }

    /**
     * newInstance attaches no arguments bundle; everything the fragment shows comes from resources
     * read in onCreateView.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment DuaAndSureFragment.
         */
        @JvmStatic
        fun newInstance(): DuaAndSureFragment {
            return DuaAndSureFragment()
        }
    }
}
