/*
 * Shows the push notifications stored in the local database as a list, with a type filter,
 * per-item share and delete, two notification toggles and a first-run walkthrough. onCreateView
 * loads every PushItem from MyDatabase into `pushes` and hands that same list to the inner
 * PushNotificationAdapter. The filter dialog and the delete action both re-query the database and
 * then refresh the adapter. The toggle dialogs write the two flags through EasySharedPreferences
 * and redraw the icons. onPause stores the current item count and posts EBNotificationsSeen, and
 * onViewCreated queues two spotlights over the icons.
 */
package com.cytanex.duavesureler.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import butterknife.ButterKnife

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.melnykov.fab.FloatingActionButton
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import com.cytanex.duavesureler.db.MyDatabase
import com.cytanex.duavesureler.db.PushItem
import com.cytanex.duavesureler.util.EBNotificationsSeen
import com.cytanex.duavesureler.util.EventBusUtils

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape

/**
 * Extends BaseFragmentWithAds so that loadBannerAd can be called on the inflated root when the
 * user is not VIP.
 */
class BildirimlerFragment : BaseFragmentWithAds() {


    /**
     * Created in onCreateView and read by the filter callback, which replaces its `data` list with
     * the filtered result.
     */
    var adapter: PushNotificationAdapter? = null

    /**
     * Starts as the full database list and is reassigned after each delete. The filter works on a
     * local copy and never changes this field, so its size stays the total stored count that
     * onPause writes.
     */
    var pushes: MutableList<PushItem> = ArrayList<PushItem>()
    /**
     * Taken from MyApp in onCreateView; onResume dereferences it with `!!`, so it must be set
     * before the fragment resumes.
     */
    private var mTracker: Tracker? = null
    var screenName: String? = null
    /**
     * Shared by every dialog this fragment opens; each builder overwrites it, so it holds only the
     * most recently built dialog.
     */
    var contentDialog: MaterialDialog? = null
    var fab_bildirim_onOff: FloatingActionButton? = null

    /**
     * Builds the whole screen in one pass: back button, data load, filter dialog, list, the two
     * toggles and then the banner. Each listener captures local views, so nothing here outlives
     * this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.bildirimler, container, false)
        // Binds any ButterKnife-annotated members to this root. The views used below are still
        // looked up by id.
        ButterKnife.bind(this, root)

        val llGeri: ImageView = root.findViewById<ImageView>(R.id.ll_geri_bildirimler)

        llGeri.setOnClickListener(
            View.OnClickListener {
                val activity = activity
                activity?.onBackPressed()
            })

        // The database is opened, read and closed right away; `pushes` keeps only the returned
        // list.
        val db = MyDatabase(activity)
        db.pushItems.also { pushes = it }
        db.close()

        // The spinner list is "all" followed by one label per TypesStringIds entry, so spinner
        // position p stands for push type p - 1.
        val typesStringIds = PushItem.TypesStringIds
        val dropDownList = ArrayList<String>()
        dropDownList.add(getString(R.string.all_ops))
        for (resourceId in typesStringIds) {
            dropDownList.add(getString(resourceId))
        }

        val bildirimText: TextView = root.findViewById<TextView>(R.id.butce_id)
        // Header reads like "label (12)" for 12 stored items. It is rewritten only by the delete
        // callback, not by the filter.
        bildirimText.setText(getString(R.string.notifications_short) + " (" + pushes.size + ")")

        val ib_filtre: ImageView = root.findViewById<ImageView>(R.id.iv_filter)

        // Each tap builds a fresh filter dialog, then fills its spinner with dropDownList.
        ib_filtre.setOnClickListener(View.OnClickListener {
            contentDialog = MaterialDialog.Builder(requireContext())
                .neutralText(R.string.txt_vazgec)
                .positiveText(R.string.tamam)
                .positiveColor(Color.WHITE)
                .neutralColor(Color.WHITE)
                .backgroundColor(Color.DKGRAY)
                .customView(R.layout.view_bildirim_filter, false)
                .onNeutral { materialDialog, dialogAction -> materialDialog.dismiss() }
                .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                    val db = MyDatabase(activity)
                    // Re-reads the full list from the database, so filters never stack. Picking
                    // type 1 and then type 2 shows every type-2 item, not an empty list.
                    val pushes = db.pushItems
                    db.close()
                    val view = materialDialog.getCustomView()
                    var sp_filter: Spinner? = null
                    if (view != null) {
                        sp_filter = view.findViewById(R.id.sp_items)
                    }
                    val selectedIndex: Int?
                    if (sp_filter != null) {
                        selectedIndex = sp_filter.getSelectedItemPosition()
                    } else {
                        selectedIndex = null
                    }
                    // Position 0 keeps everything. Any other position p keeps only items whose
                    // type equals p - 1, e.g. position 3 keeps type 2.
                    if (selectedIndex == null || selectedIndex != 0) { // Not All
                        pushes.removeAll { p -> p.type != selectedIndex!! - 1 }
                    }
                    // The adapter is pointed at this filtered local list; the `pushes` field keeps
                    // the unfiltered one.
                    if (adapter != null) adapter!!.data = pushes
                    if (adapter != null) adapter!!.notifyDataSetChanged()
                    materialDialog.dismiss()
                })
                .show()
            // The spinner adapter is attached after the dialog is built, because the custom view
            // only exists once the builder has run.
            val dataAdapter = ArrayAdapter(requireContext(),
                android.R.layout.simple_spinner_item, dropDownList)
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item)

            val view = contentDialog?.getCustomView()
            var sp_items: Spinner? = null
            if (view != null) {
                sp_items = view.findViewById(R.id.sp_items)
            }
            if (sp_items != null) {
                sp_items.setAdapter(dataAdapter)
            }
            contentDialog?.show()
        })

        // The screen name is stored here and sent to analytics later, in onResume.
        mTracker = MyApp.instance?.defaultTracker
        screenName = getString(R.string.notifications_title)
        Log.i("SCREENNAME", "Setting screen name: $screenName")
        // The adapter starts with the same list object as `pushes`. A delete reloads `pushes` from
        // the database, so the count that onPause stores stays right under a filter too.
        adapter = PushNotificationAdapter(pushes, activity)


        val pushLst = root.findViewById<ListView>(R.id.listViewBildirimler)
        pushLst.adapter = adapter

        // Records the count of stored items as soon as the screen opens; onPause writes the count
        // again on leaving.
        EasySharedPreferences.setNotifCount(requireContext(), pushes.size)

        //set button icons depending on user settings


        var bellIcon: ImageView? = root.findViewById<ImageView>(R.id.iv_bildirim)
        var notifIcon: ImageView? = root.findViewById<ImageView>(R.id.iv_notif_bildirim)

        // The bell shows the notification-mode flag and the second icon shows the on/off flag.
        // Both are read from preferences each time the view is created.
        if (EasySharedPreferences.getNotificationMode(context)) {
            bellIcon?.setImageResource(R.drawable.bell)
        } else {
            bellIcon?.setImageResource(R.drawable.bell_crossed)
        }

        if (EasySharedPreferences.getNotificationOnOff(context)) {
            notifIcon?.setImageResource(R.drawable.notif)
        }
        else {
            notifIcon?.setImageResource(R.drawable.notif_crossed)
        }

        bellIcon?.setOnClickListener(View.OnClickListener {


            // The bell only asks to confirm a switch to the opposite of the stored mode. Its icon
            // changes only after OK, and cancelling leaves both the flag and the icon as they
            // were.
            if (!EasySharedPreferences.getNotificationMode(context)) {
                contentDialog = MaterialDialog.Builder(requireContext())
                    .title(getString(R.string.bildirimler))
                    .cancelable(false)
                    .neutralText(R.string.txt_vazgec)
                    .autoDismiss(false)
                    .content(getString(R.string.notif_open_txt))

                    .positiveText(R.string.tamam)
                    .positiveColor(Color.WHITE)
                    .neutralColor(Color.WHITE)
                    .backgroundColor(Color.DKGRAY)
                    .onNeutral { materialDialog, dialogAction -> materialDialog.dismiss() }
                    .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                        EasySharedPreferences.setNotificationMode(
                            context,
                            true
                        )
                        bellIcon?.setImageResource(R.drawable.bell)
                        materialDialog.dismiss()
                    })
                    .show()
                if (contentDialog != null) contentDialog!!.show()
            } else {
                contentDialog = MaterialDialog.Builder(requireContext())
                    .title(getString(R.string.bildirimler))
                    .cancelable(false)
                    .neutralText(R.string.txt_vazgec)
                    .autoDismiss(false)
                    .content(getString(R.string.notif_close_txt))

                    .positiveText(R.string.tamam)
                    .positiveColor(Color.WHITE)
                    .neutralColor(Color.WHITE)
                    .backgroundColor(Color.DKGRAY)
                    .onNeutral { materialDialog, dialogAction -> materialDialog.dismiss() }
                    .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                        EasySharedPreferences.setNotificationMode(
                            context,
                            false
                        )
                        bellIcon?.setImageResource(R.drawable.bell_crossed)
                        materialDialog.dismiss()
                    })
                    .show()
                if (contentDialog != null) contentDialog!!.show()
            }
        })

        // While notifications are off, the bell is made unclickable and drawn crossed whatever its
        // stored mode is. The on/off dialogs below undo or reapply this.
        if (!EasySharedPreferences.getNotificationOnOff(context)) {
            bellIcon?.setClickable(false)
            bellIcon?.setImageResource(R.drawable.bell_crossed)
        }

        // Toggles the on/off flag through a confirmation dialog, mirroring the bell logic.
        notifIcon?.setOnClickListener(View.OnClickListener {


            if (!EasySharedPreferences.getNotificationOnOff(context)) {
                contentDialog = MaterialDialog.Builder(requireContext())
                    .title(getString(R.string.bildirimler))
                    .cancelable(false)
                    .neutralText(R.string.txt_vazgec)
                    .autoDismiss(false)
                    .content(getString(R.string.notif_get_txt))

                    .positiveText(R.string.tamam)
                    .positiveColor(Color.WHITE)
                    .neutralColor(Color.WHITE)
                    .backgroundColor(Color.DKGRAY)
                    .onNeutral { materialDialog, dialogAction -> materialDialog.dismiss() }
                    .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                        EasySharedPreferences.setNotificationOnOff(
                            context,
                            true
                        )
                        // Turning notifications back on re-enables the bell and redraws it from
                        // the stored mode, so a mode chosen earlier is shown again.
                        notifIcon?.setImageResource(R.drawable.notif)
                        bellIcon?.setClickable(true)
                        if (EasySharedPreferences.getNotificationMode(context)) {
                            bellIcon?.setImageResource(R.drawable.bell)
                        }
                        else {
                            bellIcon?.setImageResource(R.drawable.bell_crossed)
                        }
                        materialDialog.dismiss()
                    })
                    .show()
                if (contentDialog != null) contentDialog!!.show()
            } else {
                contentDialog = MaterialDialog.Builder(requireContext())
                    .title(getString(R.string.bildirimler))
                    .cancelable(false)
                    .neutralText(R.string.txt_vazgec)
                    .autoDismiss(false)
                    .content(getString(R.string.notif_dontget_txt))

                    .positiveText(R.string.tamam)
                    .positiveColor(Color.WHITE)
                    .neutralColor(Color.WHITE)
                    .backgroundColor(Color.DKGRAY)
                    .onNeutral { materialDialog, dialogAction -> materialDialog.dismiss() }
                    .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                        EasySharedPreferences.setNotificationOnOff(
                            context,
                            false
                        )
                        notifIcon?.setImageResource(R.drawable.notif_crossed)
                        // Turning notifications off disables the bell the same way the check after
                        // the bell listener does at startup.
                        bellIcon?.setClickable(false)
                        bellIcon?.setImageResource(R.drawable.bell_crossed)
                        materialDialog.dismiss()
                    })
                    .show()
                if (contentDialog != null) contentDialog!!.show()
            }
        })



        // Add ad or not
        if (!EasySharedPreferences.isVipUser(activity)) {
            // VIP users never request a banner; the AdView is hidden so it takes no space.
            loadBannerAd(root)
        } else {
            val bannerAd = root.findViewById<AdView>(R.id.adView)
            bannerAd.visibility = View.GONE
        }


        return root
    }


    /**
     * Runs each time the user leaves the screen: it saves the total stored count and posts
     * EBNotificationsSeen through EventBusUtils so listeners elsewhere can react.
     */
    override fun onPause() {
        super.onPause()
        EasySharedPreferences.setNotifCount(requireContext(), pushes.size)
        EventBusUtils.safePost(EBNotificationsSeen())
    }


    /**
     * Inner class so rows can call the fragment's getString, requireContext and activity, and can
     * set its `contentDialog` and `pushes`. `data` is swapped by the filter and shrunk by deletes.
     */
    inner class PushNotificationAdapter(
        var data: MutableList<PushItem>,
        var context: Context?
    ) :
        BaseAdapter() {

        override fun getCount(): Int {
            return data.size
        }

        /**
         * The ListView gets rows only through getView, which reads `data` directly, so this
         * returns null for every position.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Empties the adapter's current list in place. When that list is the same object as
         * `pushes`, both become empty.
         */
        fun removeAllPushes() {
            data.clear()
            notifyDataSetChanged()
        }

        /**
         * Reuses a recycled row when one is given and rebinds all of its text and listeners. That
         * way a click always acts on the position currently shown.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            // Inflation casts `context` to Activity, so the adapter must be built with an Activity
            // context.
            if (convertView == null) {
                val inflater =
                    (context as Activity?)!!.layoutInflater
                view = inflater.inflate(R.layout.item_push, parent, false)
                holder = ViewHolder()
                holder.txt_push_content =
                    view.findViewById<TextView>(R.id.item_push_content)
                holder.txt_push_title =
                    view.findViewById<TextView>(R.id.item_push_title)
                holder.ll_share = view.findViewById<LinearLayout>(R.id.ll_push_share)
                holder.ll_options = view.findViewById(R.id.ll_options)

                view.setTag(holder)
            } else {
                view = convertView
                holder = view.getTag() as ViewHolder
            }
            // `position` comes from the ListView and is within 0 until getCount().
            val push = data.get(position)
            if (push != null) {
                holder.txt_push_content!!.setText(push.content)
                // The title shows the label for the item's type, indexed straight into
                // TypesStringIds. Every type branch below sets the same accent background.
                holder.txt_push_title!!.setText(PushItem.TypesStringIds[push.type])
                // Color it :)
                if (push.type == 0) holder.txt_push_title!!.setBackgroundResource(R.color.accent)
                else if (push.type == 1) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else if (push.type == 2) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else if (push.type == 3) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else if (push.type == 4) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else if (push.type == 5) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else if (push.type == 6) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else if (push.type == 7) holder.txt_push_title!!.setBackgroundResource(
                    R.color.accent
                )
                else holder.txt_push_title!!.setBackgroundResource(R.color.accent)

                // The listener re-reads `data` at click time and shares the type label as the
                // title, with the content plus a fixed link line via Globals.share.
                holder.ll_share!!.setOnClickListener(object : View.OnClickListener {
                    // Share button
                    override fun onClick(view: View) {
                        val push = data.get(position)
                        val title = getString(
                            PushItem.TypesStringIds
                            [push.type]
                        )
                        val content = push.content + "\n " + "http://www.app-site.example"
                        Globals.share(context, "", title, content)
                    }
                })

                // Opens a delete confirmation for this row; the `position` captured at bind time
                // picks the item.
                holder.ll_options!!.setOnClickListener(
                    View.OnClickListener {
                        contentDialog = MaterialDialog.Builder(requireContext())
                            .title(getString(R.string.options))
                            .cancelable(false)
                            .neutralText(getString(R.string.cancel))
                            .autoDismiss(false)
                            .content(getString(R.string.txt_silmek_istediginizden_eminmisiniz))
                            .positiveText(getString(R.string.delete))
                            .positiveColor(Color.WHITE)
                            .neutralColor(Color.WHITE)
                            .backgroundColor(Color.DKGRAY)
                            .onNeutral { materialDialog, dialogAction -> materialDialog.dismiss() }
                            .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                                val db =
                                    MyDatabase(activity)
                                // The row is removed from the database first, then `pushes` is
                                // reloaded, so the stored total reflects the delete even while a
                                // filter is active.
                                db.removeSelectedPush(
                                    data[position]
                                )
                                pushes = db.pushItems
                                db.close()
                                // Removes the same index from the visible list, which may be the
                                // filtered copy rather than `pushes`.
                                data.removeAt(position)
                                notifyDataSetChanged()
                                val view = this@BildirimlerFragment.view
                                val txt = view?.findViewById<TextView>(R.id.butce_id)
                                // The header uses the visible count. With 10 stored items and 3
                                // shown by a filter, deleting one gives "(2)" while `pushes` holds
                                // 9.
                                txt?.setText(
                                    getString(R.string.notifications_short)
                                            + " (" + data.size + ")"
                                )
                                materialDialog.dismiss()
                            })
                            .show()
                        if (contentDialog != null) contentDialog!!.show()
                    })
            }
            return view
        }
    }


    /**
     * Cached row views, attached to each inflated row as its tag so recycled rows skip the
     * findViewById calls.
     */
    class ViewHolder {
        var txt_push_content: TextView? = null
        var txt_push_title: TextView? = null
        var ll_share: LinearLayout? = null
        var ll_options: LinearLayout? = null
        var position = 0
    }

    /**
     * Shows a content dialog whose neutral button opens a text share chooser and whose positive
     * button closes it. With autoDismiss off, sharing leaves the dialog open.
     */
    private fun showAddDialog(txtContent: String, txtTitle: String) {
        contentDialog = MaterialDialog.Builder(requireContext())
            .title(txtTitle)
            .cancelable(false)
            .neutralText(R.string.paylas)
            .autoDismiss(false)
            .content(txtContent)
            .positiveText(R.string.tamam)
            .positiveColor(Color.WHITE)
            .neutralColor(Color.WHITE)
            .backgroundColor(Color.DKGRAY)
            .onNeutral { materialDialog, dialogAction -> // DO SHARE
                val shareIntent = Intent(Intent.ACTION_SEND)
                // The body is the content plus a fixed link line, and the dialog title is sent as
                // the subject.
                shareIntent.type = "text/plain"
                val shareBody = txtContent + "\n " + "http://www.app-site.example"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, txtTitle)
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.txt_bununla_paylas)
                    )
                )
            }
            .onPositive(SingleButtonCallback { materialDialog, dialogAction ->
                materialDialog.dismiss()
            })
            .show()
        if (contentDialog != null) contentDialog!!.show()
    }

    /**
     * Sends one screen-view hit on each resume, named with the title captured in onCreateView.
     */
    override fun onResume() {
        super.onResume()
        mTracker!!.setScreenName("Activity :" + screenName)
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * The walkthrough starts here because it needs requireView(), which is only available once
     * onCreateView has returned the root.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSpotlight()
    }
    /**
     * Builds two spotlights, the first over the bell icon and the second over the on/off icon.
     * Each carries its own showOnce key, so a spotlight already shown under its key is skipped on
     * later visits.
     */
    private fun initSpotlight() {
        val fancyShowCaseQueue = FancyShowCaseQueue()
        val compassSpotlight = FancyShowCaseView.Builder(requireActivity())
            .title(getString(R.string.spotlight_bildirim_1))
            .enableAutoTextPosition()
            .disableFocusAnimation()
            .focusOn(requireView().findViewById<View>(R.id.iv_bildirim))
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .roundRectRadius(30)
            .showOnce("bildirimler_spotlight_1")
            .build()
        val filterSpotlight = FancyShowCaseView.Builder(requireActivity())
            .title(getString(R.string.spotlight_bildirim_2))
            .enableAutoTextPosition()
            .disableFocusAnimation()
            .focusOn(requireView().findViewById<View>(R.id.iv_notif_bildirim))
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .roundRectRadius(30)
            .showOnce("bildirimler_spotlight_2")
            .build()
        // The queue shows the spotlights in the order they are added, so the second appears only
        // after the first is dismissed.
        fancyShowCaseQueue.add(compassSpotlight).add(filterSpotlight)
        fancyShowCaseQueue.show()
    }
}
