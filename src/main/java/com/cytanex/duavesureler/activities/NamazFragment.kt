/*
 * Builds a screen of four two-column grids of tappable titles from string-array resources, and
 * opens a detail screen when a title is tapped. onCreateView reads a menu array with one group per
 * entry. Each group's index picks which of four child arrays fills it, and which hint string its
 * children carry. The first four groups each go to their own NamazRVAdapter and RecyclerView. On a
 * tap, ViewHolder.bind uses the child's hint and its position in the adapter to choose which
 * screen to launch, so the order of entries in the resource arrays decides where each title leads.
 */
package com.cytanex.duavesureler.activities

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
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds

// shared by all list items to ignore rapid repeated taps
private var mLastClickTime: Long = 0

/**
 * معلومات عن الصلاة
 */
class NamazFragment : BaseFragmentWithAds() {

    /**
     * All five arrays stay empty until onCreateView loads them from resources, and the length
     * fields below stay 0 until then.
     */
    var namaz_menu_array: Array<String> = arrayOf()
    var namaz_namaz_child_array: Array<String> = arrayOf()
    var namaz_bes_vakit_child_array: Array<String> = arrayOf()
    var namaz_nafile_child_array: Array<String> = arrayOf()
    var namaz_kilinis_array: Array<String> = arrayOf()

    /**
     * These are filled by findViewById in onCreateView. Every later call uses a null check or ?.,
     * so a view id missing from the layout leaves that grid unconfigured instead of throwing.
     */
    private var listView: RecyclerView? = null
    private var listView_vakit: RecyclerView? = null
    private var listView_nafile: RecyclerView? = null
    private var listView_inst: RecyclerView? = null

    /**
     * Each RecyclerView needs its own adapter, and each adapter holds the children of one group
     * only, so positions restart at 0 in every grid.
     */
    private var adapterNamaz:  NamazRVAdapter? = null
    private var adapterVakit: NamazRVAdapter? = null
    private var adapterNafile: NamazRVAdapter? = null
    private var adapterInst: NamazRVAdapter? = null

    // be careful to change the order at strings.xml
    var lengtOfNamazMenuArray = 0
    var lengtOfNamazChildArray = 0
    var lengtOfBesVakitChildArray = 0
    var lengtOfNafileChildArray = 0
    var lengtOfNamazKilinisArray = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_namaz, container, false)
        ButterKnife.bind(this, root)
        // If the fragment is detached, activity is null and the tap does nothing.
        root.findViewById<ImageView>(R.id.imageView_geri).setOnClickListener { activity?.onBackPressed() }

        // Index i of this list matches index i of the menu array. The lines below read indices 0
        // to 3, so the menu array needs at least four entries or loadList[3] throws
        // IndexOutOfBoundsException.
        val loadList = ArrayList<GroupItem>()

        // define variables
        // be careful at strings.xml for order
        namaz_menu_array = resources.getStringArray(R.array.namaz_menu_array)
        namaz_namaz_child_array = resources.getStringArray(R.array.namaz_namaz_child_array)
        namaz_bes_vakit_child_array = resources.getStringArray(R.array.namaz_bes_vakit_child_array)
        namaz_nafile_child_array = resources.getStringArray(R.array.namaz_nafile_child_array)
        namaz_kilinis_array = resources.getStringArray(R.array.namaz_kilinis_child_array)

        // get length
        lengtOfNamazMenuArray = namaz_menu_array.size
        lengtOfNamazChildArray = namaz_namaz_child_array.size
        lengtOfBesVakitChildArray = namaz_bes_vakit_child_array.size
        lengtOfNafileChildArray = namaz_nafile_child_array.size
        lengtOfNamazKilinisArray = namaz_kilinis_array.size


        // create loop list
        for (i in 0..<lengtOfNamazMenuArray) {
            val group = GroupItem()
            group.title = "" + namaz_menu_array[i]


            when (i) {
                0 -> for (j in 0..<lengtOfNamazChildArray) {
                    val item = ChildItem()
                    item.title = ("" + namaz_namaz_child_array[j])
                    // The hint must match a case in ViewHolder.bind exactly. Any other value falls
                    // to bind's else branch and opens NamazKilinisActivity.
                    item.hint = "namaz"
                    group.items.add(item)
                }

                1 -> for (j in 0..<lengtOfBesVakitChildArray) {
                    val item = ChildItem()
                    item.title = ("" + namaz_bes_vakit_child_array[j])
                    item.hint = "vakit"
                    group.items.add(item)
                }

                2 -> for (j in 0..<lengtOfNafileChildArray) {
                    val item = ChildItem()
                    item.title = ("" + namaz_nafile_child_array[j])
                    item.hint = "nafile"
                    group.items.add(item)
                }

                else -> for (j in 0..<lengtOfNamazKilinisArray) {
                    val item = ChildItem()
                    item.title = ("" + namaz_kilinis_array[j])
                    item.hint = "inst"
                    group.items.add(item)
                }

            }


            loadList.add(group)
        }

        // Each adapter keeps the fragment so it can hand it to bind.
        adapterNamaz = NamazRVAdapter(this)
        adapterVakit = NamazRVAdapter(this)
        adapterNafile = NamazRVAdapter(this)
        adapterInst = NamazRVAdapter(this)

        // A child's index in this list becomes the position that bind switches on, so reordering a
        // child array changes which screen each title opens.
        adapterNamaz?.setAll(loadList[0].items)
        adapterVakit?.setAll(loadList[1].items)
        adapterNafile?.setAll(loadList[2].items)
        adapterInst?.setAll(loadList[3].items)


        listView = root.findViewById(R.id.listView)
        if (listView != null) {
            // Span count 2 gives two columns; for example, five items fill rows of 2, 2 and 1.
            listView!!.layoutManager = GridLayoutManager(getContext(), 2)
        }
        // With a fixed size, adapter changes do not make RecyclerView re-measure itself. With
        // nested scrolling off, the grid does not join its parent's nested scroll.
        listView?.setHasFixedSize(true)
        listView?.setNestedScrollingEnabled(false)
        listView?.setAdapter(adapterNamaz)

        // The same setup as the first grid, applied to the second group's view and adapter.
        listView_vakit = root.findViewById(R.id.listView_vakit)
        if (listView_vakit != null) {
            listView_vakit!!.layoutManager = GridLayoutManager(getContext(), 2)
        }
        listView_vakit?.setHasFixedSize(true)
        listView_vakit?.setNestedScrollingEnabled(false)
        listView_vakit?.setAdapter(adapterVakit)

        // The same setup again, for the third group.
        listView_nafile = root.findViewById(R.id.listView_nafile)
        if (listView_nafile != null) {
            listView_nafile!!.layoutManager = GridLayoutManager(getContext(), 2)
        }
        listView_nafile?.setHasFixedSize(true)
        listView_nafile?.setNestedScrollingEnabled(false)
        listView_nafile?.setAdapter(adapterNafile)

        // The same setup again, for the fourth group, whose children carry the "inst" hint.
        listView_inst = root.findViewById(R.id.listView_inst)
        if (listView_inst != null) {
            listView_inst!!.layoutManager = GridLayoutManager(getContext(), 2)
        }
        listView_inst?.setHasFixedSize(true)
        listView_inst?.setNestedScrollingEnabled(false)
        listView_inst?.setAdapter(adapterInst)

        return root
    }


    /**
     * Every row uses R.layout.list_item whatever its type, and each row is bound from the
     * adapter's items list.
     */
    class NamazRVAdapter(var fragment: Fragment) : HFRAdapter<ChildItem, NamazRVAdapter.ViewHolder>() {
        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            if (holder != null) {
                // The position indexes items directly, and the same number is handed to bind to
                // choose the launch target.
                val data = items[position]
                holder.bind(data, position, fragment)
            }
        }

        override fun viewHolder(view: View?, type: Int): ViewHolder {
            // The !! throws a NullPointerException if HFRAdapter passes a null view.
            return ViewHolder(view!!)
        }

        override fun layoutId(type: Int): Int {
            return R.layout.list_item
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Every bind sets a new click listener that replaces the old one, so a recycled holder
             * always launches for the data it was last bound to.
             */
            fun bind(data: ChildItem, position: Int, fragment: Fragment) {
                (itemView.findViewById<View?>(R.id.textTitle) as TextView).text = data.title
                itemView.findViewById<CardView>(R.id.cv_click).setOnClickListener { view ->
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                        return@setOnClickListener
                    }
                    // The time is recorded before launching, so a second tap on any grid within
                    // one second is dropped.
                    mLastClickTime = SystemClock.elapsedRealtime()

                    // The hint picks the group and the position picks the target. In each group,
                    // any position past the last explicit case falls to that group's else branch.
                    when (data.hint) {
                        "namaz" -> when (position) {
                            // Positions 0 to 6 each open their own parameters. Position 7 or
                            // higher opens the getNamazinMekruhlari parameters.
                            0 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazNedir())
                                return@setOnClickListener
                            }

                            1 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazinCesitleri())
                                return@setOnClickListener
                            }

                            2 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazVakitleri())
                                return@setOnClickListener
                            }

                            3 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazRekatlari())
                                return@setOnClickListener
                            }

                            4 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazinFarzlari())
                                return@setOnClickListener
                            }

                            5 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazinVacibleri())
                                return@setOnClickListener
                            }

                            6 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazinSunnetleri())
                                return@setOnClickListener
                            }

                            else -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getNamazinMekruhlari())
                                return@setOnClickListener
                            }
                        }

                        "vakit" -> when (position) {
                            // The position is passed straight through as the index for 0 to 3. Any
                            // position of 4 or higher passes 4.
                            0 -> {
                                SabahNamaziActivity.start(itemView.context, 0)
                                return@setOnClickListener
                            }

                            1 -> {
                                SabahNamaziActivity.start(itemView.context, 1)
                                return@setOnClickListener
                            }

                            2 -> {
                                SabahNamaziActivity.start(itemView.context, 2)
                                return@setOnClickListener
                            }

                            3 -> {
                                SabahNamaziActivity.start(itemView.context, 3)
                                return@setOnClickListener
                            }

                            else -> {
                                SabahNamaziActivity.start(itemView.context, 4)
                                return@setOnClickListener
                            }
                        }

                        "nafile" -> when (position) {
                            // Positions 0 to 2 each open their own parameters. Position 3 or
                            // higher opens getKazaNamazi.
                            0 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getBayramNamazi())
                                return@setOnClickListener
                            }

                            1 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getCenazeNamazi())
                                return@setOnClickListener
                            }

                            2 -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getTeravihNamazi())
                                return@setOnClickListener
                            }

                            else -> {
                                DuaVeSurelerActivity.StartDuaVeSurelerActivity(itemView.context, DuaVeSurelerParametersHelper.getKazaNamazi())
                                return@setOnClickListener
                            }
                        }

                        else -> when (position) {
                            // This branch covers "inst" and any other hint, including null.
                            // Position 0 passes 0 and every other position passes 1.
                            0 -> {
                                NamazKilinisActivity.start(itemView.context, 0)
                                return@setOnClickListener
                            }

                            else -> {
                                NamazKilinisActivity.start(itemView.context, 1)
                                return@setOnClickListener
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The title comes from the menu array, and items starts empty and is appended to in
     * onCreateView.
     */
    class GroupItem {
        var title: String? = null
        var items: MutableList<ChildItem> = ArrayList<ChildItem>()
    }

    /**
     * The title is what the row shows, and the hint selects the group branch in ViewHolder.bind.
     */
    class ChildItem {
        var title: String? = null
        var hint: String? = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): NamazFragment {
            return NamazFragment()
        }
    }
}
