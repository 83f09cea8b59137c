/*
 * Builds a screen of three two-column tile grids whose titles come from string array resources,
 * and opens a detail activity when a tile is tapped. onCreateView reads one top-level menu array
 * and three child arrays, wraps each child string in a ChildItem tagged with a section hint, and
 * groups the children under the menu entry at the same index. Groups 0, 1 and 2 then go to one
 * adapter each. Each adapter's ViewHolder shows the title and picks the parameters for
 * DuaVeSurelerActivity from the item's hint and its position in its section. A top-level
 * timestamp, shared by all three grids, drops taps that come within one second of the last
 * accepted one.
 */
package com.cytanex.duavesureler.activities.abdest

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

/**
 * Shared by every ViewHolder in all three grids because it is declared at top level; it holds the
 * elapsedRealtime value of the last accepted tap, and it starts at 0.
 */
private var mLastClickTime: Long = 0

class AbdestFragment : BaseFragmentWithAds() {
    var abdest_menu_array = arrayOf<String>()
    var abdest_namaz_array = arrayOf<String>()
    var abdest_gusul_array = arrayOf<String>()
    var abdest_teyemmum_array = arrayOf<String>()
    /**
     * Sizes cached right after the arrays load in onCreateView; they set the loop bounds when the
     * groups are built.
     */
    var lengtOfAbdestMenuArray = 0
    var lengtOfNamazMenuArray = 0
    var lengtOfGusulMenuArray = 0
    var lengtOfTeymmumMenuArray = 0
    private var listView: RecyclerView? = null
    private var listView_gusul: RecyclerView? = null
    private var listView_teyemmum: RecyclerView? = null

    /**
     * Kept as fields, but each is rebuilt on every onCreateView call, so a recreated view gets
     * fresh adapters.
     */
    private var adapterNamaz: AbdestRVAdapter? = null
    private var adapterGusul: AbdestRVAdapter? = null
    private var adapterTeyemmum: AbdestRVAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): AbdestFragment {
            return AbdestFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_abdest, container, false)
        ButterKnife.bind(this, rootView)
        // Back handling is delegated to the host activity; if the fragment is detached, activity
        // is null and the tap does nothing.
        rootView.findViewById<ImageView>(R.id.btnback).setOnClickListener {
            activity?.onBackPressed()
        }
        val items = ArrayList<GroupItem>()
        abdest_menu_array = resources.getStringArray(R.array.abdest_menu_array)
        abdest_namaz_array = resources.getStringArray(R.array.abdest_namaz_array)
        abdest_gusul_array = resources.getStringArray(R.array.abdest_gusul_array)
        abdest_teyemmum_array = resources.getStringArray(R.array.abdest_teyemmum_array)
        lengtOfAbdestMenuArray = abdest_menu_array.size
        lengtOfNamazMenuArray = abdest_namaz_array.size
        lengtOfGusulMenuArray = abdest_gusul_array.size
        lengtOfTeymmumMenuArray = abdest_teyemmum_array.size
        // The menu index chooses the child array: 0 is namaz, 1 is gusul, and any other index is
        // teyemmum. With four menu entries, groups 2 and 3 would both hold the teyemmum children.
        // The menu array needs at least three entries, because items[0] to items[2] are indexed
        // below.
        for (i in 0..lengtOfAbdestMenuArray - 1) {
            val group = GroupItem()
            group.title = "" + abdest_menu_array[i]
            when (i) {
                0 -> for (j in 0..lengtOfNamazMenuArray - 1) {
                    val ci = ChildItem()
                    ci.title = "" + abdest_namaz_array[j]
                    // The click handler compares this exact string to choose a section, so it must
                    // match the literal used there.
                    ci.hint = "namaz"
                    group.items.add(ci)
                }
                1 -> for (j in 0..lengtOfGusulMenuArray - 1) {
                    val ci = ChildItem()
                    ci.title = "" + abdest_gusul_array[j]
                    // A hint of "gusul" selects the gusul branch in the click handler.
                    ci.hint = "gusul"
                    group.items.add(ci)
                }
                else -> for (j in 0..lengtOfTeymmumMenuArray - 1) {
                    val ci = ChildItem()
                    ci.title = "" + abdest_teyemmum_array[j]
                    // Teyemmum is the fallback branch in the click handler, so any hint other than
                    // "namaz" or "gusul" also ends up there.
                    ci.hint = "teyemmum"
                    group.items.add(ci)
                }
            }
            items.add(group)
        }
        // one adapter per section
        adapterNamaz = AbdestRVAdapter(this@AbdestFragment)
        adapterGusul = AbdestRVAdapter(this@AbdestFragment)
        adapterTeyemmum = AbdestRVAdapter(this@AbdestFragment)

        // Only the child lists are used; group titles are not read after building.
        adapterNamaz?.setAll(items[0].items)
        adapterGusul?.setAll(items[1].items)
        adapterTeyemmum?.setAll(items[2].items)

        listView = rootView.findViewById<RecyclerView>(R.id.listView)
        // Span count 2 lays the tiles out in two columns; the same three settings are repeated for
        // each grid.
        listView?.let { it.layoutManager = GridLayoutManager(context, 2) }
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size, so it can skip full layout passes.
        listView?.setHasFixedSize(true)
        listView?.isNestedScrollingEnabled = false
        listView?.adapter = adapterNamaz

        listView_gusul = rootView.findViewById(R.id.listView_gusul)
        listView_gusul?.let { it.layoutManager = GridLayoutManager(context, 2) }
        listView_gusul?.setHasFixedSize(true)
        listView_gusul?.isNestedScrollingEnabled = false
        listView_gusul?.adapter = adapterGusul

        listView_teyemmum = rootView.findViewById(R.id.listView_teyemmum)
        listView_teyemmum?.let { it.layoutManager = GridLayoutManager(context, 2) }
        listView_teyemmum?.setHasFixedSize(true)
        listView_teyemmum?.isNestedScrollingEnabled = false
        listView_teyemmum?.adapter = adapterTeyemmum

        return rootView
    }

    /**
     * Holds one menu entry and its children while the sections are assembled in onCreateView.
     */
    class GroupItem {
        var title: String? = null
        var items = mutableListOf<ChildItem>()
    }

    class ChildItem {
        var title: String? = null
        var hint: String? = null
    }

    /**
     * Stores the fragment and passes it to each bind. layoutId returns list_item for every view
     * type, so all tiles share one layout.
     */
    class AbdestRVAdapter(var fragment: Fragment) :
        HFRAdapter<ChildItem, AbdestRVAdapter.ViewHolder>() {

        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            // The adapter position is captured in the tile's click closure, so the detail that
            // opens depends on the item's place in its section list.
            holder?.bind(items[position], position, fragment)
        }

        /**
         * The view is force-unwrapped, so a null view here throws a NullPointerException.
         */
        override fun viewHolder(view: View?, type: Int) = ViewHolder(view!!)

        override fun layoutId(type: Int) = R.layout.list_item

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Runs on every bind, so a recycled view gets its title and click listener replaced
             * with those of the current item.
             */
            fun bind(data: ChildItem, position: Int, fragment: Fragment) = with(itemView) {
                itemView.findViewById<TextView>(R.id.textTitle).text = data.title

                itemView.findViewById<CardView>(R.id.cv_click).setOnClickListener {
                    // Debounce across all grids. For example, if the last accepted tap was at 5000
                    // ms, a tap at 5800 gives 800 < 1000 and is ignored; a tap at 6100 gives 1100
                    // and is accepted.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    // The time is stamped only for accepted taps, so the one-second window is
                    // measured from the last accepted tap, not the last attempt.
                    mLastClickTime = SystemClock.elapsedRealtime()

                    // Kotlin's nullable String equals returns false for a null hint, so a null
                    // hint falls through to the teyemmum branch.
                    when {
                        data.hint.equals("namaz") -> {
                            // Positions 0 to 3 each map to their own entry. Any position of 4 or
                            // more opens the last entry, so a sixth namaz string would also open
                            // getAbdestiBozmayan.
                            when (position) {
                                0 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getAbdestNedir()
                                    )
                                }
                                1 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getAbdestNasilAlinir()
                                    )
                                }
                                2 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getAbdestinEdepleri()
                                    )
                                }
                                3 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getAbdestiBozan()
                                    )
                                }
                                else -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getAbdestiBozmayan()
                                    )
                                }
                            }
                        }
                        data.hint.equals("gusul") -> {
                            // Same mapping as the namaz branch: positions 0 to 3 are distinct, and
                            // 4 or more opens getGusulNeZamanFarz.
                            when (position) {
                                0 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getGusulNedir()
                                    )
                                }
                                1 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getGusulFarzSunnet()
                                    )
                                }
                                2 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getGusulsuzCaizOlan()
                                    )
                                }
                                3 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getGusulNasilAlinir()
                                    )
                                }
                                else -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getGusulNeZamanFarz()
                                    )
                                }
                            }
                        }
                        else -> {
                            // The teyemmum section has only three distinct cases, so position 3
                            // and every higher position open getTeyemmunNasilYapilir.
                            when (position) {
                                0 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getTeyemmumNedir()
                                    )
                                }
                                1 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getTeyemmumGerektirenHaller()
                                    )
                                }
                                2 -> {
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getTeyemmumFarzSunnet()
                                    )
                                }
                                else -> {
                                    // This is also reached by a tile whose hint matched neither
                                    // earlier branch, if its position is 3 or more.
                                    DuaVeSurelerActivity.StartDuaVeSurelerActivity(
                                        itemView.context,
                                        DuaVeSurelerParametersHelper.getTeyemmunNasilYapilir()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
