/*
 * Builds a two-column grid of fasting-guide topic cards and opens a detail screen for the tapped
 * topic. onCreateView gathers six topic titles from string resources into oruc_child_array, wraps
 * them as ChildItem objects under a single GroupItem, and gives that group's items to the inner
 * OrucRVAdapter. When a card is clicked, the view holder passes its adapter position and the entry
 * of oruc_child_array at that position to OrucDetailActivity. The cards and that array must
 * therefore keep the same order. A file-level timestamp limits card taps to one per second.
 */
package com.cytanex.duavesureler.activities.oruc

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
import java.util.ArrayList

/**
 * Time of the last accepted card click in SystemClock.elapsedRealtime milliseconds. It is declared
 * at file level, so one value is shared by every card, every view holder and every OrucFragment
 * instance.
 */
private var mLastClickTime: Long = 0

class OrucFragment : BaseFragmentWithAds() {
    private var listView: RecyclerView? = null
    private var adapter: OrucRVAdapter? = null
    var oruc_menu_array = arrayOf<String>()
    var oruc_child_array = arrayOf<String>()
    var lengtOfOrucMenuArray: Int = 0
    var lengtOfOrucChildArray: Int = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_oruc,
            container, false
        )!!
        ButterKnife.bind(this, view)


        // Only groups[0] is read later; any further groups built by the loop would be created but
        // never shown.
        val groups: MutableList<GroupItem> = ArrayList<GroupItem>()

        view.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            activity?.onBackPressed()
        }

        // A single menu entry, so the outer loop below runs exactly once, with i == 0.
        oruc_menu_array = arrayOf("Oru\u00e7 Rehberi")
        oruc_child_array = arrayOf(
            getString(R.string.oruc_kisimlari),
            getString(R.string.oruc_kaza),
            getString(R.string.oruc_kaza_kefaret),
            getString(R.string.oruc_mekruh),
            getString(R.string.oruc_bozmayan),
            getString(R.string.hadis_ayetler)
        )

        lengtOfOrucMenuArray = oruc_menu_array.size
        lengtOfOrucChildArray = oruc_child_array.size

        // Fills one GroupItem per menu title; children are added only for the first group.
        for (i in 0 until lengtOfOrucMenuArray) {
            val group = GroupItem()
            group.title = "${oruc_menu_array[i]}"

            // With the one-entry menu, this is the group whose items become the adapter's
            // contents.
            if (i == 0) {
                for (j in 0 until lengtOfOrucChildArray) {
                    val child = ChildItem()
                    child.title = "${oruc_child_array[j]}"
                    child.hint = "ezan"
                    group.items.add(child)

                }
            }
            groups.add(group)
        }

        adapter = OrucRVAdapter(this)
        // groups is non-empty here because oruc_menu_array has one entry, so indexing element 0
        // cannot fail.
        adapter?.setAll(groups[0].items)

        listView = view.findViewById(R.id.listView) as RecyclerView?
        listView?.layoutManager = GridLayoutManager(context, 2)
        listView?.setHasFixedSize(true)
        listView?.isNestedScrollingEnabled = false
        listView?.adapter = adapter
        return view
    }

    class GroupItem {
        var title: String? = null
        var items: MutableList<ChildItem> = mutableListOf<ChildItem>()
    }

    class ChildItem {
        var title: String? = null
        var hint: String? = null
    }

    /**
     * Declared inner so its view holder can read the fragment's oruc_child_array when a card is
     * clicked.
     */
    inner class OrucRVAdapter(var fragment: Fragment) :
        HFRAdapter<ChildItem, OrucRVAdapter.ViewHolder>() {

        override fun onBindItemViewHolder(viewHolder: ViewHolder?, position: Int, type: Int) {
            // position indexes the adapter's item list, which was filled in the same order as
            // oruc_child_array.
            viewHolder?.bind(items[position], position, fragment)
        }

        override fun viewHolder(layout: View?, type: Int): ViewHolder {
            return ViewHolder(layout!!)
        }

        override fun layoutId(type: Int): Int {
            return R.layout.list_item
        }

        inner class ViewHolder internal constructor(v: View) :
            RecyclerView.ViewHolder(v) {

            fun bind(data: ChildItem, position: Int, fragment: Fragment) {
                val textResult = itemView.findViewById<TextView>(R.id.textTitle)
                textResult.text = data.title

                val card_view = itemView.findViewById<CardView>(R.id.cv_click)
                card_view.setOnClickListener {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    // Example: if the last accepted click was at 5000 ms, a tap at 5600 ms (600 <
                    // 1000) is dropped, while one at 6100 ms is accepted and becomes the new
                    // reference.
                    mLastClickTime = SystemClock.elapsedRealtime()
                    OrucDetailActivity.start(itemView.context, position, oruc_child_array[position])
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): OrucFragment {
            return OrucFragment()
        }
    }
}
