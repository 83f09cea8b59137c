/*
 * Builds a two-grid menu for the prayer-call section from three string arrays. onCreateView turns
 * each entry of ezan_menu_array into a GroupItem. The first group takes its children from
 * ezan_child_array and every later group from ezan_dinle_array. Group 0 then feeds the upper grid
 * and group 1 the lower grid, each two columns wide. In the view holder, taps on "ezan" rows open
 * text pages through DuaVeSurelerActivity, taps on "dinle" rows start EzanDinleNew with a vakit
 * index, and a shared timestamp throttles taps to one per second.
 */
package com.cytanex.duavesureler.activities.ezan

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.DuaVeSurelerActivity
import com.cytanex.duavesureler.activities.DuaVeSurelerParametersHelper
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds

class EzanFragment : BaseFragmentWithAds() {

    var ezan_menu_array: Array<String> = arrayOf()
    var ezan_child_array: Array<String> = arrayOf()
    var ezan_dinle_array: Array<String> = arrayOf()

    /**
     * Sizes cached from the arrays when the view is created. They bound the child loops below.
     */
    var lengtOfEzanMenuArray = 0
    var lengtOfEzanChildArray = 0
    var lengtOfEzanDinleArray = 0

    private var listView: RecyclerView? = null
    private var listView_child: RecyclerView? = null

    private var adapter: EzanRVAdapter? = null
    private var adapterChild: EzanRVAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val v =inflater.inflate(R.layout.fragment_ezan, container, false)
        ButterKnife.bind(this ,v)

        // One GroupItem per ezan_menu_array entry, in array order.
        val addresses : MutableList<GroupItem> = ArrayList()

        //geryClicked
        v.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.onBackPressed()
        }
        ezan_menu_array = resources.getStringArray(R.array.ezan_menu_array)
        ezan_child_array = resources.getStringArray(R.array.ezan_child_array)
        ezan_dinle_array = resources.getStringArray(R.array.ezan_dinle_array)
        lengtOfEzanMenuArray = ezan_menu_array.size
        val maxGroup=lengtOfEzanMenuArray
        lengtOfEzanChildArray = ezan_child_array.size
        lengtOfEzanDinleArray = ezan_dinle_array.size

        // Runs maxGroup times. An empty menu array leaves the list empty, and the get(0) below
        // then throws.
        for (i in 0..maxGroup-1) {
            val group = GroupItem()
            group.title = "" + ezan_menu_array[i]

                if (i==0){
                    for (j in 0..lengtOfEzanChildArray-1) {
                        val child = ChildItem()
                        child.title = "" + ezan_child_array[j]
                        // The hint, not the grid a row sits in, decides what a tap does in
                        // ViewHolder.bind.
                        child.hint ="ezan"
                        group.items.add(child)
                    }
                }else{
                    for (j in 0..lengtOfEzanDinleArray-1) {
                        val child = ChildItem()
                        child.title = "" + ezan_dinle_array[j]
                        child.hint ="dinle"
                        group.items.add(child)
                    }
                }
            addresses.add(group)

        }

        // Both adapters keep the fragment so that click handlers can call fragment.startActivity.
        adapter=EzanRVAdapter(this)
        adapterChild=EzanRVAdapter(this)



        // Requires at least two menu entries, since groups 0 and 1 are read directly.
        adapter?.setAll(addresses.get(0).items)
        adapterChild?.setAll(addresses.get(1).items)



        v.findViewById<TextView>(R.id.tv_dinleTitle).visibility = View.VISIBLE
        v.findViewById<View>(R.id.v_second).visibility = View.VISIBLE


        listView =v.findViewById(R.id.listView_ezan)
        listView?.layoutManager = GridLayoutManager(context, 2)
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter contents
        // change, and nested scrolling is turned off for both grids in the same way.
        listView?.setHasFixedSize(true)
        listView?.isNestedScrollingEnabled=false
        listView?.adapter=adapter

        listView_child =v.findViewById(R.id.listView_dinle)
        listView_child?.layoutManager = GridLayoutManager(context, 2)
        listView_child?.setHasFixedSize(true)
        listView_child?.isNestedScrollingEnabled=false
        listView_child?.adapter=adapterChild


        return v
    }

    /**
     * Groups child rows under a menu title. The items list starts empty and is filled in
     * onCreateView.
     */
    class GroupItem {
        var title: String? = null
        var items: MutableList<ChildItem>

        init {
            items = ArrayList()
        }
    }

    /**
     * hint is "ezan" or "dinle", as set in onCreateView, and picks the click branch in bind.
     */
    class ChildItem {
        var title: String? = null
        var hint: String? = null
    }

    /**
     * Binds ChildItem rows into list_item cards, using the one layout for every view type.
     */
    class EzanRVAdapter constructor(var fragment: Fragment): HFRAdapter<ChildItem,EzanRVAdapter.ViewHolder>(){
        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            // position is also passed to bind, where it selects the target screen.
            holder?.let { holder.bind(items[position],position,fragment) }

        }

        override fun layoutId(type: Int): Int {
            return R.layout.list_item
        }

        override fun viewHolder(view: View?, type: Int): ViewHolder {
            return ViewHolder(view!!)
        }

        class ViewHolder(v:View):RecyclerView.ViewHolder(v){
            /**
             * A new listener is set on each bind, capturing this row's data and position.
             */
            fun bind(data: ChildItem, position: Int, fragment: Fragment) {
                itemView.findViewById<TextView>(R.id.textTitle).text=data.title
                itemView.findViewById<CardView>(R.id.cv_click).setOnClickListener {
                    // mLastClickTime is a single top-level value shared by all rows in both grids,
                    // so any tap within 1000 ms of the last accepted one is dropped. For example,
                    // taps at 5000 and 5600 ms open only one screen.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    if(data.hint=="ezan") {
                    // Positions 0 to 2 open text pages, and any later position starts EzanDinleNew
                    // with no vakit extra.
                    when(position){
                        0-> DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context,DuaVeSurelerParametersHelper.getEzanNedir())
                        1-> DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context,DuaVeSurelerParametersHelper.getEzanDuasi())
                        2-> DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context,DuaVeSurelerParametersHelper.getEzanSozleriAnlami())
                        else-> fragment.startActivity(Intent(itemView.context, EzanDinleNew::class.java))
                    }
                    }else{
                        val intent=Intent(itemView.context, EzanDinleNew::class.java)
                        // Maps the grid position straight to vakit: rows 0 to 3 pass their own
                        // index, and row 4 or beyond passes 4. EzanDinleNew uses it to pick the
                        // title and the recording.
                        when(position){
                            0-> intent.putExtra("vakit",0)
                            1-> intent.putExtra("vakit",1)
                            2-> intent.putExtra("vakit",2)
                            3-> intent.putExtra("vakit",3)
                            else-> intent.putExtra("vakit",4)
                        }
                        fragment.startActivity(intent)
                    }
                }
            }


        }

    }

    companion object {
        @JvmStatic fun newInstance() = EzanFragment()
    }

}
