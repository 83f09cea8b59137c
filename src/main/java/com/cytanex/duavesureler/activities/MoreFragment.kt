/*
 * Shows a four-column grid of feature shortcuts, where each cell either pushes a fragment into the
 * host activity's container or starts an activity. onCreateView builds the list of MoreItem
 * entries, drops the flagged ones for the "de" language, and hands the rest to MoreRVAdapter,
 * whose ViewHolder wires up the taps. All holders share one top-level timestamp to debounce taps.
 * A tap that opens a fragment sets Constants.IS_ANOTHER_FRAGMENT_OPEN, and a close event received
 * over EventBus, while the fragment is between onStart and onStop, then triggers a back press.
 */
package com.cytanex.duavesureler.activities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnolin.hfradapter.HFRAdapter
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.abdest.AbdestFragment
import com.cytanex.duavesureler.activities.esmaulhusna.EsmaulHusnaFragmentNew
import com.cytanex.duavesureler.activities.ezan.EzanFragment
import com.cytanex.duavesureler.activities.habit.HabitListActivity
import com.cytanex.duavesureler.activities.kabe.LiveKaba2
import com.cytanex.duavesureler.activities.kible_pusulasi.KiblePusulasiMainActivity
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.nearmosque.NearbyMosquesActivity
import com.cytanex.duavesureler.activities.oruc.OrucFragment
import com.cytanex.duavesureler.activities.prayertime.Constants
import com.cytanex.duavesureler.activities.radio.RadioMainActivity
import com.cytanex.duavesureler.util.EBCloseFragment
import com.cytanex.duavesureler.util.EventBusUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Top-level, so every ViewHolder of every MoreFragment in the process shares it; it holds the
 * elapsedRealtime of the last accepted tap, and starting at 0 lets the first tap through unless
 * the device booted under a second ago.
 */
private var mLastClickTime: Long = 0

class MoreFragment : Fragment() {

    private var rv_more: RecyclerView? = null
    /**
     * Recreated on every onCreateView, so it only ever holds the items built for the current view.
     */
    private var adapterMore: MoreRVAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_more, container, false)

        // List order is grid order, filled in rows of four. Fragment entries are created once per
        // view creation, and the same instance is reused on every tap of that cell. Activity
        // entries use named arguments and leave fragment null, so the click handler falls through
        // to startActivity.
        val moreItems = arrayListOf(
            MoreItem(
                getString(R.string.esmaulhusna),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_esmaulhusna),
                EsmaulHusnaFragmentNew()
            ),
            MoreItem(
                getString(R.string.zikirmatik),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_rosary),
                ZikirMatikFragment()
            ),
            MoreItem(
                getString(R.string.txt_abdest),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_abdest),
                AbdestFragment()
            ),
            MoreItem(
                getString(R.string.txt_namaz),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_namaz),
                NamazFragment()
            ),
            MoreItem(
                getString(R.string.txt_ezan),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_ezan),
                EzanFragment()
            ),
            MoreItem(
                getString(R.string.special_days),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_onemligunler),
                SpecialDaysFragment()
            ),
            MoreItem(
                getString(R.string.fasting),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_oruc),
                OrucFragment()
            ),
            MoreItem(
                getString(R.string.txt_hadisler),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_hadis),
                HadisFragment(),
                remove = true
            ),
            MoreItem(
                getString(R.string.txt_islamin_sartlari),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_islaminsartlari),
                IslaminSartlariFragment()
            ),
            MoreItem(
                getString(R.string.txt_imanin_sartlari),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_imaninsartlari),
                ImaninSartlariFragment()
            ),
            MoreItem(
                getString(R.string.kible_pusulasi),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_kiblepusulasi),
                activity = KiblePusulasiMainActivity::class.java,
                isActivity = true
            ),
            MoreItem(
                getString(R.string.btn_txt_habit_tracker),
                ContextCompat.getDrawable(requireContext(), R.drawable.habits),
                activity = HabitListActivity::class.java,
                isActivity = true
            ),

            MoreItem(
                getString(R.string.nearyby_mosques),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_near_mosque),
                activity = NearbyMosquesActivity::class.java,
                isActivity = true
            ),
            MoreItem(
                getString(R.string.more_live_video),
                ContextCompat.getDrawable(requireContext(), R.drawable.live_kabe),
                activity = LiveKaba2::class.java,
                isActivity = true
            ),
            MoreItem(
                getString(R.string.radio_title),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_radio),
                activity = RadioMainActivity::class.java,
                isActivity = true
            ),
            MoreItem(
                getString(R.string.monthlyPrayerTimes),
                ContextCompat.getDrawable(requireContext(), R.drawable.monthlytimes),
                activity = InAdvancePrayerTimes::class.java,
                isActivity = true
            ),
            MoreItem(
                getString(R.string.txt_davut_kaya),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_hafiz),
                HafizFragment()
            ),
            MoreItem(
                getString(R.string.settings),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_more),
                AyarlarFragment()
            ),
            MoreItem(
                getString(R.string.contact_us),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_iletisim),
                IletisimFragment()
            )
        )


        // Receives the host activity so holders can use its supportFragmentManager and start
        // activities from it.
        adapterMore = MoreRVAdapter(requireActivity())

        // Drops only the entries built with remove = true, here the txt_hadisler one. It runs
        // before setAll, so the adapter never sees them: for "de" the 19 entries become 18.
        if (LanguageUtils.getLanguage() == "de") moreItems.removeAll { it.remove }

        adapterMore?.setAll(moreItems)

        rv_more = view.findViewById(R.id.rv_moreItems)
        // Four columns: 19 items give five rows with three cells in the last, and 18 items give
        // five rows with two.
        rv_more?.layoutManager = GridLayoutManager(context, 4)
        // Declares that item changes never resize the RecyclerView itself, letting it skip
        // relayout of its own bounds.
        rv_more?.setHasFixedSize(true)
        // Stops the list from dispatching nested scroll events to a parent.
        rv_more?.isNestedScrollingEnabled = false
        rv_more?.adapter = adapterMore

        return view
    }

    /**
     * Factory with no arguments; it returns the same thing as the constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance() = MoreFragment()
    }

    class MoreRVAdapter(var activity: FragmentActivity) :
        HFRAdapter<MoreItem, MoreRVAdapter.ViewHolder>() {
        override fun onBindItemViewHolder(holder: ViewHolder?, position: Int, type: Int) {
            // The position indexes getItems() directly, which setAll filled; a null holder skips
            // binding.
            holder?.bind(getItems()[position], activity)
        }

        override fun viewHolder(view: View, type: Int): ViewHolder {
            return ViewHolder(view)
        }

        /**
         * Every view type inflates the same more_item layout, so type is ignored here and in
         * viewHolder.
         */
        override fun layoutId(type: Int): Int {
            return R.layout.more_item
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * Views are looked up on each bind, and the new click listener replaces any listener
             * left from a previous item in this recycled view.
             */
            fun bind(data: MoreItem, activity: FragmentActivity) {
                itemView.findViewById<TextView>(R.id.tv_title).text = data.title
                itemView.findViewById<ImageView>(R.id.iv_icon)
                    .setImageDrawable(data.icon)

                itemView.findViewById<ConstraintLayout>(R.id.cl_view)
                    .setOnClickListener {
                        // Ignores taps within 1000 ms of the last accepted one. For example,
                        // accepted at 5000 ms, a tap at 5800 ms gives 800 < 1000 and is dropped,
                        // while a tap at 6000 ms gives 1000 and is accepted.
                        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) return@setOnClickListener
                        mLastClickTime = SystemClock.elapsedRealtime()

                        // The fragment is checked first, so an entry carrying both a fragment and
                        // an activity always takes the fragment route.
                        if (data.fragment != null) {
                            // Enter and exit both use pull_in_right and pop enter and pop exit
                            // both use push_out_right. Adding to the back stack lets a back press
                            // undo the replace and restore what frag_container held before.
                            activity.supportFragmentManager
                                .beginTransaction()
                                .setCustomAnimations(
                                    R.anim.pull_in_right,
                                    R.anim.pull_in_right,
                                    R.anim.push_out_right,
                                    R.anim.push_out_right
                                )
                                .replace(R.id.frag_container, data.fragment!!, "tag")
                                .addToBackStack(null)
                                .commit()
                            // Read by onCloseFragment to decide whether a close event should
                            // trigger a back press.
                            Constants.IS_ANOTHER_FRAGMENT_OPEN = true
                            return@setOnClickListener
                        }

                        // isActivity is nullable, so comparing with true skips both null and
                        // false. When it is true, activity must be non-null or the !! throws
                        // NullPointerException.
                        if (data.isActivity == true)
                            activity.startActivity(Intent(itemView.context, data.activity!!))
                    }
            }
        }
    }

    /**
     * Plain data for one grid cell. A non-null fragment wins over activity, and remove marks the
     * entry as hidden for the "de" language.
     */
    class MoreItem(
        var title: String? = null,
        var icon: Drawable? = null,
        var fragment: Fragment? = null,
        var isActivity: Boolean? = false,
        var activity: Class<*>? = null,
        var remove: Boolean = false
    )

    /**
     * Registering here and unregistering in onStop means close events reach this fragment only
     * while it is started.
     */
    override fun onStart() {
        EventBusUtils.safeRegister(this)
        super.onStart()
    }

    override fun onStop() {
        EventBusUtils.safeUnregister(this)
        super.onStop()
    }


    /**
     * Runs on the main thread. If the flag is set, it asks the host activity to go back, which
     * pops the fragment pushed by a tap. When the fragment is detached, activity is null and
     * nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseFragment(ebCloseFragment: EBCloseFragment) {
        if (Constants.IS_ANOTHER_FRAGMENT_OPEN) {
            activity?.onBackPressed()
        }
    }

}
