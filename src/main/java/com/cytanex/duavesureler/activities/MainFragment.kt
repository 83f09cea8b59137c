/*
 * Builds the home screen. It shows a daily hadith, ayah and dua chosen by day of year and
 * language, a horizontal story strip, up to three of today's habits, Friday and Ramadan extras,
 * navigation tiles, and a prayer-time panel with a live countdown. Prayer times come either from a
 * private JSON cache file, when it is fresh, or from the web service. In both cases they replace
 * the rows in PrayerTimeDao, then fillPrayerTimeFields shows them, restarts the countdown and
 * schedules alarms. The shared field todayPrayerTime drives the countdown code, and most tap
 * handlers share mLastClickTime to drop a second tap within one second. Rx work goes into one
 * CompositeDisposable that is cleared with the view and disposed with the fragment, while EventBus
 * delivery runs between onStart and onStop.
 */
package com.cytanex.duavesureler.activities

import android.app.AlarmManager
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.afollestad.materialdialogs.MaterialDialog
import com.beust.klaxon.JsonReader
import com.beust.klaxon.Klaxon
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.body
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.flaviofaria.kenburnsview.KenBurnsView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnolin.hfradapter.ALinearLayoutManager
import com.alnolin.hfradapter.MBRecyclerView
import com.alnolin.timelyview.TimelyTimeView
import com.alnolin.utilcommon.NetUtils
import com.alnolin.utilcommon.RxUtils
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import com.cytanex.duavesureler.Globals
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.promptForPushNotifications
import com.cytanex.duavesureler.activities.dua_istekleri.LoginActivity
import com.cytanex.duavesureler.activities.friday_sunnah.FridaySunnahDetailActivity
import com.cytanex.duavesureler.activities.habit.AddHabitOptions
import com.cytanex.duavesureler.activities.habit.HabitAdapter
import com.cytanex.duavesureler.activities.halaka.HalakaActivity
import com.cytanex.duavesureler.activities.halaka.LoginHelper
import com.cytanex.duavesureler.activities.kible_pusulasi.KiblePusulasiMainActivity
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.oruc.OrucFragment
import com.cytanex.duavesureler.activities.prayertime.Constants
import com.cytanex.duavesureler.activities.prayertime.PrayerTimesActivity
import com.cytanex.duavesureler.activities.prayertime.model.City
import com.cytanex.duavesureler.activities.prayertime.model.Country
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTime
import com.cytanex.duavesureler.activities.prayertime.model.PrayerTimeDao
import com.cytanex.duavesureler.activities.prayertime.network.NVNetApi
import com.cytanex.duavesureler.activities.prayertime.receiver.NVReceiver
import com.cytanex.duavesureler.activities.prayertime.receiver.OngoingWidgetService
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils
import com.cytanex.duavesureler.activities.prayertime.utils.DateUtils
import com.cytanex.duavesureler.activities.prayertime.utils.NVAlarmUtils
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import com.cytanex.duavesureler.db.Habit
import com.cytanex.duavesureler.db.MyDatabase
import com.cytanex.duavesureler.db.PushItem
import com.cytanex.duavesureler.db.StoryPost
import com.cytanex.duavesureler.db.StoryType
import com.cytanex.duavesureler.db.dao.HabitDao
import com.cytanex.duavesureler.gunlukhatirlatici.DailyHadisOnMainScreen
import com.cytanex.duavesureler.util.Analytics
import com.cytanex.duavesureler.util.EBChangeFragment
import com.cytanex.duavesureler.util.EBCloseFragment
import com.cytanex.duavesureler.util.EBNotificationsSeen
import com.cytanex.duavesureler.util.EBRemoteConfigFetched
import com.cytanex.duavesureler.util.EvenBusHabit
import com.cytanex.duavesureler.util.EventBusUtils
import com.cytanex.duavesureler.util.add
import com.cytanex.duavesureler.util.doAfter
import com.cytanex.duavesureler.util.get
import com.cytanex.duavesureler.util.isFriday
import com.cytanex.duavesureler.util.isToday

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Random

import kotlin.text.Charsets

import me.leolin.shortcutbadger.ShortcutBadger
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

import timber.log.Timber

import kotlin.jvm.JvmStatic

/**
 * Views are found in initUI and kept in nullable fields that most methods dereference with !!, so
 * those methods may only run while the fragment's view exists, from onCreateView to onDestroyView.
 */
class MainFragment : Fragment() {

    var img_btn_pray_times: ImageButton? = null

    var cv_dailyAyah: CardView? = null
    var cv_dailyHadis: CardView? = null
    var cv_dailyDua: CardView? = null
    var txtDailyHadis: TextView? = null
    var txtDailyAyet: TextView? = null
    var txtDailyDua: TextView? = null
    var v_ramadanContainer: View? = null
    var img1: KenBurnsView? = null
    var img2: KenBurnsView? = null

    var uiHandler: Handler? = null
    var prayerTimesOnMainScreen: LinearLayout? = null
    var imgFlag: TextView? = null
    var txtTarih: TextView? = null
    var txtImsak: TextView? = null
    var txtGunes: TextView? = null
    var txtOgle: TextView? = null
    var txtIkindi: TextView? = null
    var txtAksam: TextView? = null
    var txtYatsi: TextView? = null
    var ttv_commingTimeCounter: TimelyTimeView? = null
    /**
     * Starts empty and is set in initUI to the six time TextViews in the order imsak, gunes, ogle,
     * ikindi, aksam, yatsi, so index 0 to 5 matches the currentTimeIndex computed in
     * changeCurrentNamazTextColor.
     */
    private var tv_NamazlarArray = arrayOfNulls<TextView>(0) // arrangement by index of pray times
    /**
     * Holds the six name labels in the same order as tv_NamazlarArray, so one index highlights
     * both the time and its name.
     */
    private var tv_NamazlarNameArray = arrayOfNulls<TextView>(0)
    var tv_comingTimeName: TextView? = null
    var tv_comingTimeHour: TextView? = null
    var img_fanus: ImageView? = null
    /**
     * Created by addBadgeAt only when there are more stored notifications than the saved count, so
     * it stays null on other screens and every use is null-checked.
     */
    var badge_cart: Badge? = null

    var alarmUtils: NVAlarmUtils? = null

    var iv_cuma_sunnetleri: ImageView? = null

    var disposable: CompositeDisposable? = null

    /**
     * One timestamp shared by all debounced controls, taken from SystemClock.elapsedRealtime so
     * clock changes don't affect it. A tap on any of them within 1000 ms of the last accepted tap,
     * even on a different control, is ignored.
     */
    var mLastClickTime: Long = 0
    var dailyhadiis: String? = null
    var dailyDuaa: String? = null
    var dailyAyeet: String? = null
    var currentCity: City? = null
    var currentCountry: Country? = null
    var prayerTimeDao: PrayerTimeDao? = null
    /**
     * Set when the cache file is read. Once it is non-empty, getPrayerTimesFromServer returns at
     * once, so the file is read at most once per fragment instance.
     */
    private var fromFilePrayerTimesObj: List<PrayerTime>? = null
    /**
     * Today's row, or the first row of a freshly loaded list when no row has today's date.
     * setupNextTimeStuff does nothing while this is null.
     */
    var todayPrayerTime: PrayerTime? = null
    /**
     * The network request for prayer times is kept apart from the CompositeDisposable and is
     * disposed in onPause, so a reply that arrives after pausing is dropped.
     */
    var prayerTimeSubcreption: Disposable? = null
    /**
     * Name of the cache file in the app's private files directory, written by
     * saveToFilePrayerTimes and read by getFromFilePrayerTimes.
     */
    private val prayerTimesCacheFileName = "prayertimes_cache"
    var internetConnection: Boolean? = null
    private var mViewSwitcher: ViewSwitcher? = null
    private var mTransitionsCount: Int = 0

    /**
     * At most one timer runs. setupNextTimeStuff and onPause cancel it and set it to null before a
     * new one is made.
     */
    private var countDownForNextTime: MyCountDown?= null
    /**
     * The moment the countdown runs to, set by setUpNextTimeTexts before each new timer is built.
     */
    private var date_nextTime: Date?=null

    var fanusArray: Array<Int?>? = null

    /**
     * Copy of the stored open counter after it was incremented in onViewCreated, compared against
     * 5 and 10 to ask for a review.
     */
    var appOpenedCounter: Int = 0

    private lateinit var habitDao: HabitDao
    private lateinit var habitAdapter: HabitAdapter

    var badgeCount: Int = 0

    private lateinit var adapterStoryMain: StoryMainAdapter



    /**
     * Inflates the layout, binds views through initUI, then uses the stored notifications to set
     * the badge and sets up the Ramadan lantern and habit card. Prayer times are not loaded here;
     * onResume starts that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Needs an attached activity, which holds during onCreateView. The result only goes into
        // internetConnection; other checks in this class call MyApp.isNetworkAvailable instead.
        internetConnection = haveNetworkConnection()

        val rootView = inflater.inflate(R.layout.fragment_main, container, false)

        ButterKnife.bind(this, rootView)

        initUI(rootView)

        uiHandler = Handler()

        this.prayerTimeDao = MyApp.instance?.session?.prayerTimeDao
        // The !! throws if the app database isn't ready, so the fragment can't be created without
        // it.
        habitDao = MyApp.instance?.appDatabase!!.habitDao()
        MyApp.instance?.fragmentComponent?.inject(this)
        // Any failure reading the notification rows leaves the list empty, so the count is 0 and
        // no badge is added; the database is closed in both cases because the exception is caught
        // first.
        val notifDb = MyDatabase(activity as Context)
        var notif_items: MutableList<PushItem>
        notif_items = ArrayList();
        try {
            notif_items = notifDb.getPushItems();
        } catch (ex: Exception) {
            Timber.e(ex)
        }
        notifDb.close()

        // On a fresh instance badge_cart is still null here, so this only recolors a badge kept
        // from an earlier view of the same fragment instance.
        if (badge_cart != null) {
            badge_cart!!.setBadgeBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
        }


        // The badge shows the full stored count, not the unseen difference: with 7 rows and a
        // saved count of 5, it reads 7. Equal or lower counts reset any existing badge to 0.
        val notifCount = notif_items.size
        if (notifCount > EasySharedPreferences.getNotifCount(requireContext())) {


            badge_cart = addBadgeAt(notifCount, rootView.findViewById(R.id.cl_notif))

        } else {
            if (badge_cart != null) {
                badge_cart!!.setBadgeNumber(0)
            }

        }


        // During Ramadan the lantern container is shown and animated 800 ms after the view is
        // built, through wobbleFanus.
        if (DateUtils.isRamadan()) {

            uiHandler!!.postDelayed({ this@MainFragment.wobbleFanus() }, 800)

            try {
                // nextInt(3) yields 0, 1 or 2, one index per drawable. If anything here throws,
                // the second drawable is used instead.
                fanusArray = arrayOf(R.drawable.fanus, R.drawable.fanus_2, R.drawable.fanus_3)
                val rand = Random()
                img_fanus!!.setImageResource(fanusArray!![rand.nextInt(fanusArray!!.size)]!!)
            } catch (e: Exception) {
                img_fanus!!.setImageResource(R.drawable.fanus_2)
            }

            // Only the Turkish locale makes the lantern tappable; in other languages it just
            // animates.
            if (LanguageUtils.isTurkish()) {
                rootView.findViewById<View>(R.id.iv_fanus).setOnClickListener(
                        label@ View.OnClickListener { v ->
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return@OnClickListener
                            }
                            mLastClickTime = SystemClock.elapsedRealtime()

                            Analytics.event("Fanus Clicked", "AnasayfaFragment", requireContext())

                            // Posts the tab change before replacing the container. Setting
                            // IS_ANOTHER_FRAGMENT_OPEN afterwards lets
                            // onCloseFragment(EBCloseFragment) pop this fragment with a back
                            // press.
                            EventBusUtils.safePost(EBChangeFragment(4))
                            val fragment: Fragment = OrucFragment()
                            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                                    R.anim.pull_in_right,
                                    R.anim.pull_in_right,
                                    R.anim.push_out_right,
                                    R.anim.push_out_right
                            )
                                    ?.replace(R.id.frag_container, fragment, "tag")?.addToBackStack(null)
                                    ?.commit()
                            Constants.IS_ANOTHER_FRAGMENT_OPEN = true

                        })
            }
        }


            // This check, using the stored habits-on-main flag, repeats in onViewCreated, onStart,
            // onResume, initHabit and habitOnMain, so the card follows the setting whenever any of
            // these runs.
            if (EasySharedPreferences.getHabitsOnMain(context)) {
                rootView.findViewById<CardView>(R.id.cvHabitContainer)?.visibility = View.VISIBLE
            }
            else {
                rootView.findViewById<CardView>(R.id.cvHabitContainer).visibility = View.GONE
            }
        return rootView
    }

    /**
     * Sets up the habit list, the spotlight tour, the story strip, push registration and the
     * review prompt. The habit adapter must exist before onResume calls initHabit, and the
     * lifecycle guarantees that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // habits
        this.requireView().findViewById<RecyclerView>(R.id.rvHabits).layoutManager = ALinearLayoutManager(requireContext())
        // The adapter gets the short day names from resources; the second argument is passed as
        // true.
        habitAdapter = HabitAdapter(resources.getStringArray(R.array.days_short), true)
        this.requireView().findViewById<RecyclerView>(R.id.rvHabits).adapter = habitAdapter

        if (EasySharedPreferences.getHabitsOnMain(context))
            this.requireView().findViewById<CardView>(R.id.cvHabitContainer)?.visibility = View.VISIBLE
        else
            this.requireView().findViewById<CardView>(R.id.cvHabitContainer).visibility = View.GONE

        // Needs the view from onViewCreated, because it focuses on views inside it.
        initSpotlight()

        prepareStoryAdapter()
        setupStories()

        // Push setup errors are only printed, so a failure there doesn't stop the home screen from
        // loading.
        try {
            OneSignal.initWithContext(requireContext())
            OneSignal.setLocationShared(false)
            context?.let { it.promptForPushNotifications("MainFragment", null) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Counts only on Lollipop or later with Play Services available. Each view creation adds
        // one, so the review flow is requested when the stored value goes from 4 to 5 and again
        // from 9 to 10, and never after that.
        if (AndroidVersionUtils.isLollipopOrMore() && (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS)) {
            appOpenedCounter = EasySharedPreferences.getAppOpenedCounter(context) + 1
            EasySharedPreferences.setAppOpenedCounter(context, appOpenedCounter)
            if (appOpenedCounter < 11) {
                if (appOpenedCounter == 5) {
                    showAppReviewDialog()
                } else if (appOpenedCounter == 10) {
                    showAppReviewDialog()
                }
            }
        }

    }

    /**
     * Asks the in-app review API for a ReviewInfo asynchronously and launches the flow on the
     * hosting activity only if that request succeeded. A failed request is silently skipped, and
     * the launch result is not used.
     */
    private fun showAppReviewDialog() {

        val manager = ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->

            // We can get the ReviewInfo object
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { _ -> }

            }
        }
    }

    /**
     * The strip starts in a loading state that setStoryList ends. A tap opens StoryViewActivity
     * with the adapter's whole current list and the tapped position.
     */
    private fun prepareStoryAdapter() {
        adapterStoryMain = StoryMainAdapter()

        requireView().findViewById<MBRecyclerView>(R.id.rv_stories).layoutManager = ALinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<MBRecyclerView>(R.id.rv_stories).adapter = adapterStoryMain
        adapterStoryMain.setLoading(true)

        adapterStoryMain.setOnItemClickedListener { v, pos ->
            val allStories = adapterStoryMain.items
            StoryViewActivity.start(context, allStories, pos, v)
        }
    }

    /**
     * Reads is_lang_changed from the activity's intent extras and passes it to
     * GlobalStories.refreshNextTime before getStories is called. The value is null when there is
     * no activity, intent or extras.
     */
    private fun setupStories() {

        if (disposable == null) disposable = CompositeDisposable()

        val activity = activity
        val intent = activity?.intent
        val bundle = intent?.extras
        val isLangChanged = if (activity != null && intent != null && bundle != null)
            bundle.getBoolean("is_lang_changed", false)
        else
            null
        GlobalStories.refreshNextTime = isLangChanged

        // retry(3) resubscribes up to three times after an error, so up to four attempts in all
        // before the error handler only logs.
        val observable = GlobalStories.getStories().retry(3)

        disposable?.add(
            RxUtils.androidDefaults(observable).subscribe(
                {
                    // On Fridays the received list is not used directly; checkFridayPost rebuilds
                    // it from GlobalStories.inMemStories with the Friday post first.
                    if (Date().isFriday()) {
                        checkFridayPost()
                    } else {
                        setStoryList(it.filter { s -> StoryType.isSupportedType(s.type) })
                    }
                }, {
                    t -> Timber.e(t)
                }
            )
        )
    }

    /**
     * Replaces the adapter's items, ends the loading state, and hides the strip when nothing is
     * left after the caller's filtering.
     */
    fun setStoryList(storyList: List<StoryPost>) {
        adapterStoryMain.setItems(storyList)
        adapterStoryMain.setLoading(false)
        if (storyList.isEmpty())
            requireView().findViewById<MBRecyclerView>(R.id.rv_stories).visibility = View.GONE
        else
            requireView().findViewById<MBRecyclerView>(R.id.rv_stories).visibility = View.VISIBLE
    }

    /**
     * Called on every resume to move seen stories back. It returns while the adapter is empty, so
     * nothing is shown before the first load in setupStories has filled it.
     */
    fun reorderStories() {
        if (adapterStoryMain.items.isEmpty()) return
        if (Date().isFriday()) {
            checkFridayPost()
        } else {
            // Uses the in-memory copy sorted ascending by seen with a stable sort, then keeps only
            // supported types, the same filter as setupStories.
            setStoryList(GlobalStories.inMemStories.sortedBy { s -> s.seen }.filter { s -> StoryType.isSupportedType(s.type) })
        }
    }

    /**
     * clear() disposes the running subscriptions but leaves the container usable, so a view
     * rebuilt from the back stack can add new ones.
     */
    override fun onDestroyView() {
        disposable?.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose(), anything added to this container is disposed at once, so no
        // subscription outlives the fragment.
        disposable?.dispose()
    }

    /**
     * Resets the habits' current counts once per day, then loads today's habits. The last reset is
     * stored as a day of the year, so moving from 45 to 46 triggers a reset, and loading waits for
     * the reset to finish.
     */
    private fun initHabit() {
        if (EasySharedPreferences.getHabitsOnMain(context))
            this.requireView().findViewById<CardView>(R.id.cvHabitContainer).visibility = View.VISIBLE
        else
            this.requireView().findViewById<CardView>(R.id.cvHabitContainer).visibility = View.GONE
        val lastReset = EasySharedPreferences.getLastHabitReset(requireContext())
        val now = Calendar.getInstance()
        val today = now.get(Calendar.DAY_OF_YEAR)
        if (lastReset != today) {
            EasySharedPreferences.setLastHabitReset(requireContext(), today)

            habitDao.resetCurrents()?.subscribe {
                fetchTodaysHabitsFromDB()
            }

        } else {
            fetchTodaysHabitsFromDB()
        }
    }

    /**
     * Reads the habit table once, keeps the habits scheduled for today, and passes the three with
     * the most left to do to showHabitList.
     */
    private fun fetchTodaysHabitsFromDB() {
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // habit days are indexed from Monday (0) to Sunday (6)
        val dayOfWeekHabit = when (dayOfWeek) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            else -> 6
        }
        // Today's habits are ordered by what is left to do, and only three are shown. Example:
        // (target, current) of (5,1), (3,3), (2,0), (4,1) leave 4, 0, 2, 3, so the rows with 4, 3
        // and 2 are shown.
        // Habits store their days as a list ("0,2,4"), so today's are picked from all of them.
        RxUtils.androidDefaults(habitDao.getAll().firstOrError().map { l -> l.filter { it.day.split(",").contains(dayOfWeekHabit.toString()) } }.toObservable())
                .subscribe( {
                    showHabitList(it.sortedByDescending {habit ->
                        habit.target - habit.current
                    }.take(3))
                }, {
                    // On a query error the whole habit card is hidden rather than left showing
                    // stale rows.
                    Timber.e(it)
                    requireView().findViewById<CardView>(R.id.cvHabitContainer)?.visibility = View.GONE
                })
    }

    /**
     * Shows one of three states: no habits today (an add link), all shown habits done (a
     * completion panel with its own add link), or the list itself. Each state hides the other two
     * views.
     */
    private fun showHabitList(todayHabits: List<Habit>) {
        if (todayHabits.isEmpty()) {
            this.requireView().findViewById<FrameLayout>(R.id.frameNoHabits).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.tvAllCompleted).visibility = View.GONE
            this.requireView().findViewById<RelativeLayout>(R.id.rl_all_habits_done).visibility = View.GONE
            habitAdapter.setItems(emptyList())
            this.requireView().findViewById<TextView>(R.id.tv_addHabit).setOnClickListener { v: View ->
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                startActivity(Intent(context, AddHabitOptions::class.java))
            }
        }
        else{
            this.requireView().findViewById<FrameLayout>(R.id.frameNoHabits).visibility = View.GONE
            // Only the habits passed in are checked, so with the top three by remaining count all
            // at zero, the completion panel shows.
            val allHabit = todayHabits.all {
                it.target == it.current
            }
            if (allHabit){
                habitAdapter.setItems(emptyList())
                this.requireView().findViewById<TextView>(R.id.tvAllCompleted).visibility = View.VISIBLE
                this.requireView().findViewById<RelativeLayout>(R.id.rl_all_habits_done).visibility = View.VISIBLE
                this.requireView().findViewById<TextView>(R.id.tv_addHabit_all_completed).setOnClickListener { v: View ->
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnClickListener
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    startActivity(Intent(context, AddHabitOptions::class.java))
                }
            }
            else {
                this.requireView().findViewById<TextView>(R.id.tvAllCompleted).visibility = View.GONE
                this.requireView().findViewById<RelativeLayout>(R.id.rl_all_habits_done).visibility = View.GONE
                habitAdapter.setItems(todayHabits)

                // A tap counts one step on a habit. Taps within a second are dropped, and a habit
                // already at its target ignores the tap.
                habitAdapter.setOnItemClickedListener { v: View?, pos: Int ->
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return@setOnItemClickedListener
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                    val habit = habitAdapter.getItems()[pos] as Habit
                    if (habit.target == habit.current) return@setOnItemClickedListener
                    if (habit.target != habit.current) {
                        // Changes the in-memory object first, writes it through habitDao, then
                        // redraws. A null current throws here.
                        habit.current = habit.current!! + 1
                        habitDao.updateHabit(habit)
                        habitAdapter.notifyDataSetChanged()
                        // Reaching the target reloads from the database, so the list is sorted
                        // again. Example: target 3 and current 2, one tap makes 3/3, 0 left, so
                        // that habit moves below the others or off the top three.
                        if (habit.target == habit.current) {
                            fetchTodaysHabitsFromDB()
                        }
                    }
                }
            }
        }

    }

    /**
     * Shows the Ramadan container with a slide-down, then starts the wobble animation 2000 ms
     * later with WobbleFanusListener attached. Errors in either step are reported to Analytics,
     * not thrown.
     */
    private fun wobbleFanus() {
        try {
            v_ramadanContainer!!.visibility = View.VISIBLE

            v_ramadanContainer!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down))


            uiHandler!!.postDelayed({
                try {

                    val animShake = AnimationUtils.loadAnimation(context, R.anim.wobble)

                    animShake.setAnimationListener(WobbleFanusListener(this@MainFragment))

                    v_ramadanContainer!!.startAnimation(animShake)
                } catch (e: Exception) {

                    Analytics.exception(e)
                }
            }, 2000)

        } catch (e: Exception) {

            Analytics.exception(e)
        }

    }

    /**
     * When notifications are marked seen, the badge is set to 0 and the launcher icon count is
     * removed. EventBus picks this onCloseFragment over the other one by its parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseFragment(ebNotificationsSeen: EBNotificationsSeen) {
        try {

            if (badge_cart != null) {
                badge_cart!!.setBadgeBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
            }
            if (badge_cart != null) {
                badge_cart!!.setBadgeNumber(0)
            }
            ShortcutBadger.removeCount(context)
        } catch (ex: Exception) {
            Timber.e(ex)
        }

    }

    /**
     * With no saved city the prayer panel is hidden. Otherwise a load starts and todayPrayerTime
     * is set at once from rows already in the database, so the countdown can run before the new
     * data arrives.
     */
    override fun onResume() {
        super.onResume()
        currentCity = EasySharedPreferences.GetCity(context)
        currentCountry = EasySharedPreferences.GetCountry(context)
        if (currentCity == null) {
            prayerTimesOnMainScreen!!.visibility = View.GONE
        } else {
            getPrayerTimesFromServer()
            prayerTimesOnMainScreen!!.visibility = View.VISIBLE
            try {
                todayPrayerTime = todayPrayertime
            } catch (e: Exception) {
                e.printStackTrace()
                Analytics.exception(e)

            }
        }
        // Runs one second after resuming. If todayPrayerTime is still null at that point, no
        // countdown starts here; fillPrayerTimeFields starts it when the times arrive.
        doAfter(1000){
            setupNextTimeStuff()
        }

        if (EasySharedPreferences.getHabitsOnMain(context))
            requireView().findViewById<CardView>(R.id.cvHabitContainer)?.visibility = View.VISIBLE
        else
            requireView().findViewById<CardView>(R.id.cvHabitContainer).visibility = View.GONE
        // Runs after the card's visibility is set, so a daily reset and reload happen on every
        // resume.
        initHabit()

        // Reorders by seen state each time the user comes back, for example after viewing stories.
        reorderStories()
    }

    /**
     * Both pivots at 1.0 of the view's own size place the scale origin at its bottom-right corner,
     * so scaling from 0.5 to 1 grows the view toward the top-left.
     */
    fun scaleView(v: View?, startScale: Float, endScale: Float, fillAfter: Boolean) {
        val anim = ScaleAnimation(
                startScale, endScale,  // Start and end values for the X axis scaling
                startScale, endScale,  // Start and end values for the Y axis scaling
                ScaleAnimation.RELATIVE_TO_SELF, 1f,  // Pivot point of X scaling
                ScaleAnimation.RELATIVE_TO_SELF, 1f // Pivot point of Y scaling
        )
        anim.fillAfter = fillAfter // Needed to keep the result of the animation
        v!!.startAnimation(anim)

    }

    /**
     * Binds views, fills the daily texts for the current language, wires the tile and share
     * buttons, styles the countdown view, and finally checks for a forced update.
     */
    private fun initUI(rootView: View) {

        v_ramadanContainer = rootView.findViewById(R.id.v_ramadanContainer)
        img_btn_pray_times = rootView.findViewById(R.id.img_btn_pray_times)
        txtDailyHadis = rootView.findViewById(R.id.txtDailyHadis)
        txtDailyAyet = rootView.findViewById(R.id.txtDailyAyet)
        txtDailyDua = rootView.findViewById(R.id.txtDailyDua)
        cv_dailyAyah = rootView.findViewById(R.id.cv_dailyAyah)
        cv_dailyHadis = rootView.findViewById(R.id.cv_dailyHadis)
        cv_dailyDua = rootView.findViewById(R.id.cv_dailyDua)
        //get day of year
        val cal = Calendar.getInstance()
        // The day of the year is 1 to 366 and is the index for all daily texts below.
        val day_of_year = cal[Calendar.DAY_OF_YEAR]

        iv_cuma_sunnetleri = rootView.findViewById(R.id.iv_cuma_sunnetleri)

        // On Fridays the Friday-sunnah image is loaded in English, Arabic or German, with the
        // Turkish picture used for any other language. On other days the image is hidden.
        val i = DateUtils.GetWeekday()

        when (i) {

            Calendar.FRIDAY -> {
                if (LanguageUtils.isEnglish()) {
                    Picasso.get().load(R.drawable.cuma_sunnetleri_en).into(iv_cuma_sunnetleri)

                } else if (LanguageUtils.isArabic()) {
                    Picasso.get().load(R.drawable.cuma_sunnetleri_ar).into(iv_cuma_sunnetleri)

                } else if (LanguageUtils.isGerman()) {
                    Picasso.get().load(R.drawable.cuma_sunnetleri_de).into(iv_cuma_sunnetleri)

                } else {
                    Picasso.get().load(R.drawable.cuma_sunnetleri_tr).into(iv_cuma_sunnetleri)
                }
                iv_cuma_sunnetleri!!.visibility = View.VISIBLE
            }
            else -> iv_cuma_sunnetleri!!.visibility = View.GONE
        }


        // English shows the hadith and an ayah from the bundled JSON asset and hides the dua card.
        if (LanguageUtils.getLanguage() == "en") {
            // fetch English hadis and assets to view
            txtDailyHadis!!.visibility = View.VISIBLE
            txtDailyDua!!.visibility = View.GONE
            cv_dailyHadis!!.visibility = View.VISIBLE
            cv_dailyDua!!.visibility = View.GONE


            dailyhadiis = DailyHadisOnMainScreen(context).getDailyHadisEn(day_of_year)
            txtDailyHadis!!.text = dailyhadiis
            val ayahsEn = ayahsEn

            // The list is indexed by day of year directly, so day 45 reads element 45, element 0
            // is never used, and day 366 needs 367 entries. When the list is shorter, the ayah
            // text stays as the layout set it.
            if (ayahsEn.size > day_of_year) {
                dailyAyeet = ayahsEn[day_of_year].ayah + "\n" + ayahsEn[day_of_year].surah
                txtDailyAyet!!.text = dailyAyeet
            }
        } else if (LanguageUtils.getLanguage() == "ar") {
            txtDailyHadis!!.visibility = View.VISIBLE
            txtDailyDua!!.visibility = View.VISIBLE
            cv_dailyHadis!!.visibility = View.VISIBLE
            cv_dailyDua!!.visibility = View.VISIBLE

            val dailyHadisOnMainScreen = DailyHadisOnMainScreen(context)

            dailyDuaa = dailyHadisOnMainScreen.getDailyDuaAr(day_of_year)
            dailyhadiis = dailyHadisOnMainScreen.getDailyHadisAr(day_of_year)
            txtDailyHadis!!.text = dailyhadiis
            txtDailyDua!!.text = dailyDuaa
            dailyAyeet = dailyHadisOnMainScreen.getDailyAyetAr(day_of_year)
            txtDailyAyet!!.text = dailyAyeet
        } else if (LanguageUtils.isGerman()) {
            // German shows only the hadith, and the ayah and dua views are hidden.
            txtDailyHadis!!.visibility = View.VISIBLE
            txtDailyDua!!.visibility = View.GONE
            cv_dailyHadis!!.visibility = View.VISIBLE
            cv_dailyDua!!.visibility = View.GONE
            cv_dailyAyah!!.visibility = View.GONE
            txtDailyAyet!!.visibility = View.GONE

            dailyhadiis = DailyHadisOnMainScreen(context).getDailyHadisDe(day_of_year)
            txtDailyHadis!!.text = dailyhadiis
        } else {
            // Every other language, Turkish included, shows all three cards with the default
            // texts.
            txtDailyHadis!!.visibility = View.VISIBLE
            txtDailyDua!!.visibility = View.VISIBLE
            cv_dailyHadis!!.visibility = View.VISIBLE
            cv_dailyDua!!.visibility = View.VISIBLE
            val dailyHadisOnMainScreen = DailyHadisOnMainScreen(context)
            dailyhadiis = dailyHadisOnMainScreen.getDailyHadis(day_of_year)
            dailyDuaa = dailyHadisOnMainScreen.getDailyDua(day_of_year)
            txtDailyHadis!!.text = dailyhadiis
            txtDailyDua!!.text = dailyDuaa
            dailyAyeet = dailyHadisOnMainScreen.getDailyAyet(day_of_year)
            txtDailyAyet!!.text = dailyAyeet
        }


        // Shares the ayah text with a fixed link line appended; the text is whatever initUI stored
        // for the current language.
        rootView.findViewById<LinearLayout>(R.id.ll_shareAyah).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()

            Globals.share(context, "", getString(R.string.appname_duavesureler), dailyAyeet + "\n http://www.prayer-app.example")
        }

        // This button shares the hadith text held in dailyhadiis.
        rootView.findViewById<LinearLayout>(R.id.ll_shareDuaa).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()

            Globals.share(context, "", getString(R.string.appname_duavesureler), dailyhadiis + "\n http://www.prayer-app.example")
        }
        // Shares dailyDuaa, which is set only in the Arabic and default branches above.
        rootView.findViewById<LinearLayout>(R.id.ll_shareDuaDailyDua).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()

            Globals.share(context, "", getString(R.string.appname_duavesureler), dailyDuaa + "\n http://www.prayer-app.example")
        }
        // Opens the notifications screen in the shared container with a back-stack entry, and sets
        // the flag that lets an EBCloseFragment event pop it.
        rootView.findViewById<ConstraintLayout>(R.id.cl_notif).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()

            val fragment: Fragment = BildirimlerFragment()
            requireActivity()
                    .supportFragmentManager
                    .beginTransaction().setCustomAnimations(
                            R.anim.pull_in_right,
                            R.anim.pull_in_right,
                            R.anim.push_out_right,
                            R.anim.push_out_right
                    )
                    .replace(R.id.frag_container, fragment, "notifFrag")
                    .addToBackStack(null)
                    .commit()
            Constants.IS_ANOTHER_FRAGMENT_OPEN = true
        }

        // Needs network access. An anonymous session is logged out behind a blocking progress
        // dialog and LoginActivity opens 500 ms later; a full session goes straight to
        // HalakaActivity; no session opens LoginActivity.
        rootView.findViewById<ConstraintLayout>(R.id.cl_halaka).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            if (MyApp.isNetworkAvailable(requireContext())) {
                if (LoginHelper.IsUserLoggedIn()) {
                    if (LoginHelper.IsUserLoggedInAnonymous()) {
                        val dialog = ProgressDialog(requireContext())
                        dialog.setTitle(R.string.txt_yukleniyor)
                        dialog.setMessage(getString(R.string.txt_lutfen_bekleyin))
                        dialog.isIndeterminate = true
                        dialog.setCancelable(false)
                        dialog.show()
                        LoginHelper.LogoutAnonymous()
                        Handler().postDelayed({
                            dialog.dismiss()
                            LoginActivity.start(requireContext(), true)
                        }, 500)
                    } else {
                        HalakaActivity.start(requireContext())
                    }
                } else {
                    LoginActivity.start(requireContext(), true)
                }
            } else {
                // Offline, a dialog offers the system wireless settings or just closing.
                MaterialDialog.Builder(requireContext())
                        .title(R.string.internet_baglanti_hatasi)
                        .content(R.string.dua_istekleri_internet_warning_content)
                        .positiveColor(-0x1)
                        .negativeColor(-0x1)
                        .backgroundColor(-0xbbbbbc)
                        .positiveText(R.string.baglanti_ayarlari)
                        .negativeText(R.string.tamam)
                        .onPositive { dialog, which -> startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                        .onNegative { dialog, which -> dialog.dismiss() }
                        .show()
            }
        }

        // Opens the counter screen the same way as the notifications tile, with the same
        // animations, back stack and flag.
        rootView.findViewById<ConstraintLayout>(R.id.cl_zikirmatik).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            val fragment: Fragment = ZikirMatikFragment()
            requireActivity()
                    .supportFragmentManager
                    .beginTransaction().setCustomAnimations(
                            R.anim.pull_in_right,
                            R.anim.pull_in_right,
                            R.anim.push_out_right,
                            R.anim.push_out_right
                    )
                    .replace(R.id.frag_container, fragment, "zikirmatikFrag")
                    .addToBackStack(null)
                    .commit()
            Constants.IS_ANOTHER_FRAGMENT_OPEN = true
        }

        rootView.findViewById<ConstraintLayout>(R.id.cl_more).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            // Doesn't open anything itself; it posts EBChangeFragment(4), the same event the
            // lantern sends.
            EventBusUtils.safePost(EBChangeFragment(4))
        }

        img_btn_pray_times!!.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            startActivity(Intent(context, PrayerTimesActivity::class.java))
        }

        rootView.findViewById<ImageButton>(R.id.img_btn_qibla_compass).setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return@setOnClickListener
            }
            mLastClickTime = SystemClock.elapsedRealtime()
            startActivity(Intent(context, KiblePusulasiMainActivity::class.java))
        }
        // This listener has no debounce. In German the tap does nothing, so the detail screen
        // opens only in other languages.
        rootView.findViewById<ImageView>(R.id.iv_cuma_sunnetleri).setOnClickListener {
            val update = Intent(context, FridaySunnahDetailActivity::class.java)

            if (LanguageUtils.isGerman()) {

            } else
                startActivity(update)
        }


        // The prayer panel views follow. Their order below sets the indices used for highlighting.
        prayerTimesOnMainScreen = rootView.findViewById(R.id.prayerTimesOnMainScreen)

        imgFlag = rootView.findViewById(R.id.imgFlag)
        txtTarih = rootView.findViewById(R.id.txtTarih)
        txtImsak = rootView.findViewById(R.id.txtImsak)
        txtGunes = rootView.findViewById(R.id.txtGunes)
        txtOgle = rootView.findViewById(R.id.txtOgle)
        txtIkindi = rootView.findViewById(R.id.txtIkindi)
        txtAksam = rootView.findViewById(R.id.txtAksam)
        txtYatsi = rootView.findViewById(R.id.txtYatsi)


        // Element order is the index order 0 to 5 that nextTimeIndex and currentTimeIndex refer
        // to.
        tv_NamazlarArray = arrayOf(txtImsak, txtGunes, txtOgle, txtIkindi, txtAksam, txtYatsi)
        tv_NamazlarNameArray = arrayOf(rootView.findViewById(R.id.txtImsakName), rootView.findViewById(R.id.txtGunesName), rootView.findViewById(R.id.txtOgleName), rootView.findViewById(R.id.txtIkindiName), rootView.findViewById(R.id.txtAksamName), rootView.findViewById(R.id.txtYatsiName))

        img_fanus = rootView.findViewById(R.id.iv_fanus)

        tv_comingTimeName = rootView.findViewById(R.id.tv_comingTimeName)
        tv_comingTimeHour = rootView.findViewById(R.id.tv_currentTime)
        ttv_commingTimeCounter = rootView.findViewById(R.id.ttv_commingTimeCounter)


        // Resolves the theme's textColor attribute with references followed. The same steps in
        // changeCurrentNamazTextColor return rows that aren't current to this color.
        val a = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.textColor, a, true)
        val textColor = a.data

        ttv_commingTimeCounter!!.setTextColor(textColor)

        ttv_commingTimeCounter!!.setPadding(5, 5, 5, 5)
        ttv_commingTimeCounter!!.setStrokeWidth(6f)


        ttv_commingTimeCounter!!.setSeperatorsTextSize(10)



        // Checked once when the view is built and again when remote config arrives through
        // onRemoteConfigSet.
        checkForceUpdate()
    }



    /**
     * Sticky delivery means a config event posted before registration still arrives when onStart
     * registers.
     */
    @Subscribe(sticky = true)
    fun onRemoteConfigSet(event: EBRemoteConfigFetched) {
        // Removing the sticky event right away stops it from being delivered again at later
        // registrations, such as the next onStart.
        EventBus.getDefault().removeStickyEvent(EBRemoteConfigFetched::class.java)
        checkForceUpdate()
    }

    /**
     * Shows the blocking update dialog only when Constants.MinVersion is above 115L; zero,
     * negative or lower values do nothing.
     */
    private fun checkForceUpdate() {
        if (Constants.MinVersion > 0 && Constants.MinVersion > 115L) {
            showNeedForceUpdate()
        }
    }

    /**
     * The dialog can't be cancelled, touched away or auto-dismissed, so it stays on screen after
     * the button is pressed.
     */
    private fun showNeedForceUpdate() {
        MaterialDialog.Builder(requireActivity())
                .title(getString(R.string.warning))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .content(getString(R.string.force_update_content))
                .positiveText(getString(R.string.btn_update_now))
                .onPositive { dialog_, which_ ->
                    val appPackageName = requireContext().packageName // getPackageName() from Context or Activity object
                    // Tries the store app by package name first, with flags that keep it out of
                    // this task's history and open it as its own document on Lollipop and later.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        } else {
                            @Suppress("DEPRECATION")
                            Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        }
                        intent.addFlags(flags)
                        startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        // Used only when no activity handles the market scheme; it opens the
                        // store's web page for the same package.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)))
                    }
                }
                .show()
    }


    /**
     * Creates a QBadgeView bound to the given layout with the number and offset shown.
     */
    private fun addBadgeAt(number: Int, view: ConstraintLayout): Badge {
        // add badge
        return QBadgeView(context)
                .setBadgeNumber(number)
                .setGravityOffset(12f, 0f, true)
                .bindTarget(view)
    }


    /**
     * Reads the whole English ayah asset into a UTF-8 string, sizing the buffer with available()
     * and filling it in a single read. An IOException returns null, which makes the ayahsEn getter
     * throw at its !!.
     */
    private fun loadJSONFromAsset(): String? {
        var json: String? = null
        try {
            val inputStream = requireActivity().assets.open("aysur_en.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }

        return json
    }

    /**
     * One daily entry from the asset. Fields default to empty strings, and the parser below fills
     * all three.
     */
    internal data class DailyAyahObj(
        var surah:String? = "",
        var ayah:String? = "",
        var dua:String? = ""
    )

    /**
     * Reads objects until the open array ends. Each value goes through toString on a nullable
     * value, so a missing key becomes the text "null" and not an empty string.
     */
    private fun ayahsEn(reader: JsonReader, klaxon: Klaxon, allDailyAyahObj: ArrayList<DailyAyahObj>)
    {
        while (reader.hasNext()) {
            val jsonObject = reader.nextObject()
            val dailyAyahObj = DailyAyahObj()
            dailyAyahObj.ayah = jsonObject.get("ayah").toString()
            dailyAyahObj.surah = jsonObject.get("surah").toString()
            dailyAyahObj.dua = jsonObject.get("dua").toString()

            allDailyAyahObj.add(dailyAyahObj)
        }
    }




    /**
     * Rereads and reparses the asset on every access, so callers read it once into a local, as
     * initUI does.
     */
    private val ayahsEn: ArrayList<DailyAyahObj>
        get() {
            val allDailyAyahObj = ArrayList<DailyAyahObj>()
            val klaxon = Klaxon()

            val json = loadJSONFromAsset()


            // The reader is closed by use even if parsing throws. beginArray expects the top level
            // of the asset to be a JSON array.
            JsonReader(StringReader(json!!)).use { reader -> reader.beginArray { ayahsEn(reader, klaxon, allDailyAyahObj) } }

            return allDailyAyahObj
        }


    /**
     * Returns true when any network whose type name is WIFI or MOBILE (any case) is connected.
     * Other network types don't count.
     */
    private fun haveNetworkConnection(): Boolean {
        var haveConnectedWifi = false
        var haveConnectedMobile = false

        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.allNetworkInfo
        for (ni in netInfo) {
            if (ni.typeName.equals("WIFI", ignoreCase = true))
                if (ni.isConnected)
                    haveConnectedWifi = true
            if (ni.typeName.equals("MOBILE", ignoreCase = true))
                if (ni.isConnected)
                    haveConnectedMobile = true
        }
        return haveConnectedWifi || haveConnectedMobile
    }

    /**
     * Fills the date line and the six time texts, restarts the countdown, starts or stops the
     * ongoing widget, and passes the list on to alarm scheduling. It needs currentCity and
     * todayPrayerTime to be set, and both callers set todayPrayerTime first.
     */
    private fun fillPrayerTimeFields(prayerTimes: List<PrayerTime>) {
        // Keys 1 to 12 match the numeric month that DateUtils.GetThisMonth returns as a string.
        val monthsMap = mapOf(
                1 to getString(R.string.January),
                2 to getString(R.string.February),
                3 to getString(R.string.March),
                4 to getString(R.string.April),
                5 to getString(R.string.May),
                6 to getString(R.string.June),
                7 to getString(R.string.July),
                8 to getString(R.string.August),
                9 to getString(R.string.September),
                10 to getString(R.string.October),
                11 to getString(R.string.November),
                12 to getString(R.string.December))

        // Keys follow Calendar's numbering, Sunday 1 to Saturday 7, the same values that initUI
        // compares with Calendar.FRIDAY.
        val daysMap = mapOf(
                1 to getString(R.string.Sunday),
                2 to getString(R.string.Monday),
                3 to getString(R.string.Tuesday),
                4 to getString(R.string.Wednesday),
                5 to getString(R.string.Thursday),
                6 to getString(R.string.Friday),
                7 to getString(R.string.Saturday)
        )


        val month_str_ = DateUtils.GetThisMonth()

        // The month string must parse as an integer. For example 3 selects March; a value outside
        // 1 to 12 gives a null name.
        val month_str = monthsMap[month_str_.toInt()]
        val day_str = daysMap[DateUtils.GetWeekday()]

        // The city name is shown in imgFlag, with trimIndent removing common indentation and blank
        // outer lines.
        imgFlag!!.text = currentCity!!.name.trimIndent()
        txtTarih!!.text = DateUtils.GetThisDay() + " " + month_str + " " + DateUtils.GetThisYear() + " - " + day_str

        txtImsak!!.text = todayPrayerTime!!.imsak
        txtGunes!!.text = todayPrayerTime!!.gunes
        txtOgle!!.text = todayPrayerTime!!.ogle
        txtIkindi!!.text = todayPrayerTime!!.ikindi
        txtAksam!!.text = todayPrayerTime!!.aksam
        txtYatsi!!.text = todayPrayerTime!!.yatsi
        // The countdown starts with the times, also when they arrive after onResume's timer.
        setupNextTimeStuff()

        // Follows the stored widget-mode setting each time times are filled, starting or updating
        // the ongoing service or stopping it.
        if (EasySharedPreferences.getWidgetMode(context)) {
            OngoingWidgetService.startOrUpdate(context)
        } else {
            OngoingWidgetService.stop(context)
        }

        // Alarms are set only through this check, which on Android 12 and later may first send the
        // user to grant exact alarms.
        getExactAlarmPermission(prayerTimes)
    }

    /**
     * Cancels earlier alarms and schedules the enabled ones for today and the next six days, using
     * per-time minute offsets from preferences.
     */
    private fun setAlarm(prayerTimes: List<PrayerTime>) {
        val intent = Intent(context, NVReceiver::class.java)

        alarmUtils = NVAlarmUtils(context, intent,6 )



        var prayerTimes_val = EasySharedPreferences.getActiveAlarmTiems(context)

        var prayer_times_minutes_val = EasySharedPreferences.getMinutesForAlarmTiems(context)

        // When nothing is stored yet, all six times are enabled with 0-minute offsets, and these
        // defaults are saved back.
        if (prayerTimes_val == null) {
            val states = BooleanArray(6)
            for (i in 0..5) {
                states[i] = true
            }
            EasySharedPreferences.setActiveAlarmTimes(context, states)
            prayerTimes_val = states
        }

        if (prayer_times_minutes_val == null) {

            val minutes = IntArray(6)
            for (i in 0..5) {
                minutes[i] = 0
            }
            EasySharedPreferences.setMinutesForAlarmTimes(context, minutes)
            prayer_times_minutes_val = minutes
        }


        // Old alarms are cancelled before new ones are set, so moving the schedule doesn't leave
        // duplicates.
        alarmUtils!!.cancelAlarmsInArrayOfPendingIntents(context)
        var today :Int = -1
        val size = prayerTimes.size
        // today is the index of the row whose date equals todayPrayerTime's date. Rows from that
        // date on within seven rows get a day offset of i - today.
        for (i in 0 until size) {
            if (prayerTimes[i].date == (if (todayPrayerTime != null) todayPrayerTime!!.date else "0000")) {
                today =  i
            }
            if (prayerTimes[i].date.compareTo((if (todayPrayerTime != null) todayPrayerTime!!.date else "0000")) >= 0) {
                // With rows in ascending date order and today's at index 3, rows 3 to 9 are
                // scheduled with offsets 0 to 6.
                if (i < today + 7) {
                    alarmUtils!!.setAlarmsForActivatedNamazTimesWithMinutes(prayer_times_minutes_val, prayerTimes_val, prayerTimes[i].timesAsArray, i - today)
                }
            }
        }
    }

    /**
     * A database lookup for the row with today's date in the NV format, returning the first match
     * or null. It differs from the todayPrayerTime field only by the case of one letter.
     */
    private val todayPrayertime: PrayerTime?
        get() {
            val today_ = DateUtils.GetTodaysDateNVFormate()
            val prayerTimes =
                prayerTimeDao!!.queryBuilder().where(PrayerTimeDao.Properties.Date.eq(today_)).list()
            return if (prayerTimes.size >= 1) prayerTimes[0] else null
        }

    /**
     * Loads from the cache file when it is fresh, otherwise from the web service. Either path
     * replaces every row in PrayerTimeDao before today's row is looked up.
     */
    private fun getPrayerTimesFromServer() {
        if(hasCachePrayerTimes()){
            // Once this instance holds cached rows, later resumes skip loading completely.
            if(fromFilePrayerTimesObj?.isNotEmpty() == true) return
            if(disposable == null) disposable = CompositeDisposable()
            disposable?.add(
                RxUtils.androidDefaults(getFromFilePrayerTimes().flatMap {
                    if (it) {
                        // If the file was missing, unreadable or empty, an empty list is emitted
                        // and nothing is filled; the network path isn't tried in this call.
                        if(fromFilePrayerTimesObj.isNullOrEmpty().not()){
                            prayerTimeDao!!.deleteAll()
                            prayerTimeDao!!.insertInTx(fromFilePrayerTimesObj)

                            todayPrayerTime = todayPrayertime
                            if (todayPrayerTime == null) {
                                // When no row has today's date, the first row is used so the panel
                                // and countdown still have values.
                                todayPrayerTime = fromFilePrayerTimesObj!![0]
                            }
                            Observable.just(fromFilePrayerTimesObj!!)
                        } else
                            Observable.just(emptyList<PrayerTime>())
                    } else
                        Observable.just(emptyList<PrayerTime>())
            }).subscribe({ if (it.isNotEmpty()) fillPrayerTimeFields(it) }, { t ->
                Timber.e(t  )
            }))
        }
        else {
            // The request runs on the computation scheduler and its result is handled on the main
            // thread.
            val netService = NVNetApi.getWebService()
            prayerTimeSubcreption = netService.getTimesByCityID(currentCity?.id?:"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(
                { prayerTimeResponse ->
                    // Prayer time list available move on
                    val prayerTimes = prayerTimeResponse.prayerTimes
                    // A non-empty reply replaces the table, picks today's row (or the first),
                    // fills the screen, then writes the cache file.
                    if (prayerTimes.size > 0) {
                        prayerTimeDao!!.deleteAll()
                        prayerTimeDao!!.insertInTx(prayerTimes)

                        todayPrayerTime = todayPrayertime
                        if (todayPrayerTime == null) {
                            todayPrayerTime = prayerTimes[0]
                        }

                        fillPrayerTimeFields(prayerTimes)
                        // Saving also stores the last-updated time that hasCachePrayerTimes uses
                        // to judge freshness.
                        saveToFilePrayerTimes(prayerTimes)

                    } else {
                        // An empty list from the server leaves no times to show.
                        prayerTimesOnMainScreen!!.visibility = View.GONE
                    }
                }
            ) { throwable: Throwable ->
                throwable.printStackTrace()
                // Any failure hides the panel. The no-internet dialog appears only when the device
                // is actually offline.
                prayerTimesOnMainScreen!!.visibility = View.GONE
                if (!MyApp.isNetworkAvailable(requireContext())) noInternetDialog()
            }
        }
    }

    /**
     * Decides whether the cache file may stand in for a network request.
     */
    private fun hasCachePrayerTimes(): Boolean{
        val lastUpdated: Long = EasySharedPreferences.getPrayerTimesLastUpdated(context)
        // Dates, not days of the year, so that a cache saved late in December holds into January.
        val thirtiethDay = Date(lastUpdated).add(Calendar.DAY_OF_YEAR, 25)
        // A pending region change forces one network load: the flag is cleared here and false is
        // returned, so the next call uses the age check again.
        val regionChanged : Boolean = EasySharedPreferences.getRegionChanged(context)
        if (regionChanged) {
            EasySharedPreferences.setRegionChanged(context, false)
            return false
        }
        // The cache counts as fresh only when a save time exists and now is at most 25 days past it.
        return lastUpdated != 0L && !Date().after(thirtiethDay)
    }

    /**
     * Shows the Friday post first in the story strip, only on Fridays.
     */
    private fun checkFridayPost() {
        if (!Date().isFriday())
            return

        val fridayPost = GlobalStories.getFridayPost()

        val lastUpdated = GlobalStories.getLastTimeFridayPostUpdated()

        // A post already fetched today is reused without a network call and put before the
        // in-memory stories, sorted by seen state.
        if (lastUpdated != null && lastUpdated.isToday() && fridayPost != null) {
            val list = GlobalStories.inMemStories.sortedBy { s -> s.seen }.toMutableList()
            list.add(0, fridayPost)
            setStoryList(list.filter { StoryType.isSupportedType(it.type) })
            return
        }

        // Offline, the strip is left as it is; on a first load it stays in its loading state.
        if (!NetUtils.isOnline(requireContext()))
            return

        if (disposable == null) disposable = CompositeDisposable()

        // The fetched post is stored in GlobalStories before the list is rebuilt, so a later call
        // on the same day takes the cached branch above.
        disposable?.add(
            RxUtils.androidDefaults(MyApp.instance?.netComponent?.provideMBService()?.fridayMessage())
                .subscribe({
                    // No list, or an empty list, leaves no Friday post. The stories are then shown
                    // without it.
                    GlobalStories.setFridayPost(it.data?.firstOrNull())

                    val list = GlobalStories.inMemStories.sortedBy { s -> s.seen }.toMutableList()
                    it.data?.firstOrNull()?.let { s -> list.add(0, s) }
                    setStoryList(list.filter { s -> StoryType.isSupportedType(s.type) })

                }, { t ->
                    Timber.e(t)
                })
        )
    }

    /**
     * Writes the list as Gson JSON, replacing the private cache file, and returns whether the
     * write succeeded. A null list returns false without touching the file.
     */
    private fun saveToFilePrayerTimes(mc: List<PrayerTime>?): Boolean {
        if(mc == null) return false
        var ok = false
        try {
            val fileOutputStream: FileOutputStream = MyApp.instance!!.openFileOutput(prayerTimesCacheFileName, Context.MODE_PRIVATE)
            val json = Gson().toJson(mc)
            // use closes the stream even when the write throws, and toByteArray encodes the text
            // as UTF-8.
            fileOutputStream.use { it.write(json.toByteArray()) }
            // The timestamp is stored only after a successful write, so a failed save never makes
            // an old file look fresh.
            EasySharedPreferences.setPrayerTimesLastUpdated(context, Date().time)
            ok = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ok
    }

    /**
     * Emits exactly one Boolean and then completes, never an error. It emits false when the file
     * is missing or can't be read or parsed, and true after fromFilePrayerTimesObj is set.
     */
    private fun getFromFilePrayerTimes(): Observable<Boolean> {
        return Observable.create<Boolean>{ emitter ->
            try {
                MyApp.instance!!.let { app ->
                    val file = File(app.filesDir, prayerTimesCacheFileName)
                    if (!file.exists()) {
                        emitter.onNext(false)
                        emitter.onComplete()
                        return@create
                    }
                    val json = BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                        reader.readText()
                    }
                    // The TypeToken keeps the element type, so Gson builds PrayerTime objects. A
                    // file holding JSON null leaves the field null, which the caller treats like
                    // an empty list.
                    fromFilePrayerTimesObj = Gson().fromJson<List<PrayerTime>>(json, object : TypeToken<List<PrayerTime>>() {}.type)
                    emitter.onNext(true)
                    emitter.onComplete()
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                // Read and parse errors are logged and turned into false, so the subscriber's
                // error callback is not reached for file problems.
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
    }

    /**
     * Restarts the countdown toward the next prayer time. It runs from onResume, from
     * fillPrayerTimeFields, and 700 ms after each timer finishes, which keeps the countdown
     * rolling from one time to the next.
     */
    private fun setupNextTimeStuff() {
        if (todayPrayerTime == null) return
        if (null != countDownForNextTime) {
            countDownForNextTime?.cancel()
            countDownForNextTime = null
        }
        setUpNextTimeTexts()
        changeCurrentNamazTextColor()
        // setUpNextTimeTexts must run first, because it sets date_nextTime, which gives the timer
        // its length.
        countDownForNextTime = MyCountDown(DateUtils.diffBetweenNowAnd(date_nextTime), 1000)
        countDownForNextTime!!.start()
    }

    /**
     * Moves the next time onto today's date at the same clock time. After yatsi, when the next
     * time is imsak, it moves it to tomorrow.
     */
    private fun setUpNextTimeTexts() {
        date_nextTime = todayPrayerTime!!.nextTime
        date_nextTime = DateUtils.getTodayWithSameTime(date_nextTime);

        // The 11:30 cut separates the hours after midnight, when today's imsak is still ahead,
        // from the evening. For example, at 22:00 with imsak at 05:00 the target becomes tomorrow
        // 05:00 (7 h); at 01:00 it stays today (4 h).
        if (todayPrayerTime!!.nextTimeIndex == 0) {
            val cal11_30 = Calendar.getInstance()
            cal11_30[Calendar.HOUR_OF_DAY] = 11
            cal11_30[Calendar.MINUTE] = 30
            val date11_30 = cal11_30.time

            val now = Calendar.getInstance()
            val dateNow = now.time
            if (dateNow.after(date11_30)) date_nextTime = DateUtils.getTomorrowWithSameHours(date_nextTime);
        }

        // Cleared here, then set to the real remaining time by MyCountDown's init.
        ttv_commingTimeCounter!!.setTime("00:00:00")
    }

    /**
     * Highlights the time slot now in progress, which is the one before the next time. It returns
     * early when detached, and any exception is reported to Analytics.
     */
    private fun changeCurrentNamazTextColor() {
        if(context == null) return
        try {
            val nextTimeIndex = todayPrayerTime!!.nextTimeIndex
            // The index before the next one, wrapping around: a next index of 3 gives current 2,
            // and a next index of 0 (imsak) gives 5 (yatsi).
            val currentTimeIndex: Int = if (nextTimeIndex == 0) 5 else nextTimeIndex - 1
            tv_comingTimeName!!.text = requireContext().resources.getStringArray(R.array.VakitlerArray)[currentTimeIndex]

            // Shows the start time of the current slot, shifted by one from nextTimeIndex: next 1
            // shows imsak, and next 0 shows yatsi.
            tv_comingTimeHour!!.text = when (nextTimeIndex) {
                0 -> todayPrayerTime?.yatsi
                1 -> todayPrayerTime?.imsak
                2 -> todayPrayerTime?.gunes
                3 -> todayPrayerTime?.ogle
                4 -> todayPrayerTime?.ikindi
                5 -> todayPrayerTime?.aksam
                else -> ""
            }
            // Views are compared by id, so exactly one time and one name get the primary color and
            // the rest get the theme text color.
            for (tv in tv_NamazlarArray) {
                if (tv?.id == tv_NamazlarArray[currentTimeIndex]?.id) {
                    tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                } else {
                    val a = TypedValue()
                    requireContext().theme.resolveAttribute(R.attr.textColor, a, true)
                    val textColor = a.data
                    tv?.setTextColor(textColor)
                }
            }
            for (tv in tv_NamazlarNameArray) {
                if (tv?.id == tv_NamazlarNameArray[currentTimeIndex]?.id) {
                    tv?.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                } else {
                    val a = TypedValue()
                    requireContext().theme.resolveAttribute(R.attr.textColor, a, true)
                    val textColor = a.data
                    tv?.setTextColor(textColor)
                }
            }
        } catch (ex: Exception) {
            Analytics.exception(ex)
        }


    }

    /**
     * Registers for events before the rest of onStart, so a waiting sticky config event is
     * delivered as soon as this runs.
     */
    override fun onStart() {
        EventBusUtils.safeRegister(this)
        super.onStart()
        if (EasySharedPreferences.getHabitsOnMain(context))
            requireView().findViewById<CardView>(R.id.cvHabitContainer)?.visibility = View.VISIBLE
        else
            requireView().findViewById<CardView>(R.id.cvHabitContainer).visibility = View.GONE
    }

    /**
     * Unregistering means nothing is received while stopped; a sticky config event posted
     * meanwhile arrives at the next onStart.
     */
    override fun onStop() {
        EventBusUtils.safeUnregister(this)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun habitOnMain(event: EvenBusHabit) {
        if (EasySharedPreferences.getHabitsOnMain(context))
            requireView().findViewById<CardView>(R.id.cvHabitContainer)?.visibility = View.VISIBLE
        else
            requireView().findViewById<CardView>(R.id.cvHabitContainer).visibility = View.GONE
    }


    /**
     * Drops any pending network reply and stops the timer. onResume starts a new one through its
     * delayed setupNextTimeStuff call.
     */
    override fun onPause() {
        super.onPause()
        prayerTimeSubcreption?.dispose()
        if (todayPrayerTime != null) {
            if (null != countDownForNextTime) {
                countDownForNextTime?.cancel()
                countDownForNextTime = null
            }

        }

    }

    /**
     * Shown only when the prayer-time request failed while offline. It can't be dismissed by
     * touching outside, and its button closes it in both branches.
     */
    private fun noInternetDialog() {
        MaterialDialog.Builder(requireContext())
                .title(R.string.warning)
                .content(R.string.txt_internet_kontrol)
                .positiveColor(-0x1)
                .negativeColor(-0x1)
                .backgroundColor(-0xbbbbbc)
                .positiveText(R.string.tamam)
                .canceledOnTouchOutside(false)
                .onPositive { dialog, which ->
                    if (MyApp.isNetworkAvailable(requireContext())) {
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                    }

                }
                .show()
    }

    /**
     * Presses back only while the flag says a tile opened another fragment in the shared
     * container; without an activity nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseFragment(ebCloseFragment: EBCloseFragment) {
        if (Constants.IS_ANOTHER_FRAGMENT_OPEN) {
            if (activity != null) activity!!.onBackPressed()
            else{
                return
            }
        }
    }

    /**
     * Queues four one-time highlights in order: the prayer-times button, the dua tile, the habit
     * card and the more tile.
     */
    private fun initSpotlight() {
        // sequence spotlights

        val queue = FancyShowCaseQueue()

        // This target is looked up from the window's root view, and the !! throws if the button
        // isn't found.
        val a = FancyShowCaseView.Builder(requireActivity())
                .title(getString(R.string.spotlight_main_1))
                .enableAutoTextPosition()
                .disableFocusAnimation()
                .focusOn(view?.rootView?.findViewById<ImageButton>(R.id.img_btn_pray_times)!!)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .showOnce("home_spotlight_1").build()

        val b = FancyShowCaseView.Builder(requireActivity())
                .title(getString(R.string.spotlight_main_2))
                .enableAutoTextPosition()
                .disableFocusAnimation()
                .focusOn(requireView().findViewById<ConstraintLayout>(R.id.cl_duaa))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .showOnce("home_spotlight_2").build()

        val c = FancyShowCaseView.Builder(requireActivity())
                .title(getString(R.string.spotlight_main_3))
                .enableAutoTextPosition()
                .disableFocusAnimation()
                .focusOn(requireView().findViewById<CardView>(R.id.cvHabitContainer))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .showOnce("home_spotlight_3").build()

        val d = FancyShowCaseView.Builder(requireActivity())
                .title(getString(R.string.spotlight_main_4))
                .enableAutoTextPosition()
                .disableFocusAnimation()
                .focusOn(requireView().findViewById<ConstraintLayout>(R.id.cl_more))
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .showOnce("home_spotlight_4").build()

        // Each step has its own showOnce key, so steps already seen are skipped on later calls
        // while unseen ones still show in order.
        queue.add(a).add(b).add(c).add(d)

        queue.show()

    }

    /**
     * On Android 12 and later alarms are set only when exact alarms are allowed. Otherwise a
     * dialog explains why, and its OK button checks again before opening the system exact-alarm
     * settings or setting the alarms.
     */
    private fun getExactAlarmPermission(prayerTimes: List<PrayerTime>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)
            // A null AlarmManager fails this check, so it falls to the else branch and sets alarms
            // directly.
            if (alarmManager?.canScheduleExactAlarms() == false ) {

                AwesomeDialog.build(requireActivity())
                        .title(getString(R.string.warning),
                                titleColor = ContextCompat.getColor(requireContext(), R.color.bpDark_gray))
                        .body(getString(R.string.permission_namaz_vakitleri_alarm),
                                color = ContextCompat.getColor(requireContext(), R.color.bpDark_gray))
                        .onPositive(getString(R.string.tamam)){
                            // Checks again, since the permission may have changed while the dialog
                            // was open.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                val alarmManager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)
                                if (alarmManager?.canScheduleExactAlarms() == false ) {
                                    // When the user is sent to settings, no alarms are set in this
                                    // pass; the next fill of prayer times runs this check again.
                                    Intent().apply {
                                        action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                                        startActivity(this)
                                    }
                                } else {
                                    setAlarm(prayerTimes)
                                }
                            }
                        }
                        .onNegative(getString(R.string.txt_iptal)) {}

            } else {
                // Permission is already available, start alarm setup
                setAlarm(prayerTimes)
            }
        } else {
            setAlarm(prayerTimes)
        }
    }


    /**
     * Counts down to date_nextTime in one-second ticks. Finishing posts a fresh setupNextTimeStuff
     * 700 ms later, which computes the following target.
     */
    private inner class MyCountDown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        init {
            // Shows the full remaining time at once, before the first tick. A zero or negative
            // length makes start() finish right away, which posts another restart 700 ms later.
            ttv_commingTimeCounter!!.setTime(millisInFuture)
        }

        override fun onTick(millisUntilFinished: Long) {
            ttv_commingTimeCounter!!.setTime(millisUntilFinished)
        }

        /**
         * The 700 ms delay gives the clock time to pass the prayer time before nextTime is read
         * again.
         */
        override fun onFinish() {
            uiHandler!!.postDelayed({ this@MainFragment.setupNextTimeStuff() }, 700)
        }
    }


    /**
     * newInstance returns a new fragment with no arguments; all state comes from preferences and
     * the database when the fragment is shown.
     */
    companion object {

        private const val TRANSITIONS_TO_SWITCH = 3

        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }
}
