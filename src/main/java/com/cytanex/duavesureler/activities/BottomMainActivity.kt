/*
 * Hosts the app's main screen, where a bottom tab bar drives a four-page fragment pager and the
 * dua request tab opens a separate activity instead of a page. Tab selections, Back presses and
 * fragment-change events from the event bus all pass through tabClicked and onBackPressed. Those
 * two methods share the Constants.IS_AT_HOME and IS_ANOTHER_FRAGMENT_OPEN flags to decide whether
 * to pop an inner fragment, switch tabs or ask to exit. onCreate also counts launches, gathers ad
 * consent, initializes the ads SDK at most once, clears notification channels once and may prompt
 * about battery optimization.
 */
package com.cytanex.duavesureler.activities

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.GoogleApiAvailability
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds
import com.cytanex.duavesureler.activities.dua_istekleri.DuaaFeedsActivity
import com.cytanex.duavesureler.activities.dua_istekleri.LoginActivity
import com.cytanex.duavesureler.activities.halaka.LoginHelper
import com.cytanex.duavesureler.activities.prayertime.Constants
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils
import com.cytanex.duavesureler.activities.quran.KuranFragment
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import com.cytanex.duavesureler.util.BatteryOptimizationUtils
import com.cytanex.duavesureler.util.EBChangeFragment
import com.cytanex.duavesureler.util.EventBusUtils
import com.cytanex.duavesureler.util.GoogleMobileAdsConsentManager
import com.cytanex.duavesureler.util.doAfter
import com.cytanex.duavesureler.widget.LockableViewPager
import java.util.concurrent.atomic.AtomicBoolean
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

// Time of the last click on the dua request tab, used to ignore rapid repeated clicks
private var mLastClickTime: Long = 0

/**
 * Main activity holding the bottom bar and pager; the banner ad behaviour comes from
 * BaseActivityBannerAds.
 */
class BottomMainActivity : BaseActivityBannerAds() {
    private lateinit var adapterViewPager: MyPagerAdapter
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    var appOpenedCounter = 0
    /**
     * Last tab shown in the pager, starting at -1 so the first real selection never counts as a
     * repeat; the dua request index is never stored here.
     */
    private var lastClickedTab = -1
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and
     * directly from onCreate in the same launch.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    var base64EncodedPublicKey: String = ReklamKaldir.getPasdf() + ReklamKaldir.getPaasdfasdf() + ReklamKaldir.getPaasdhgdfgfasdf() +
            ReklamKaldir.getPaajgtfgfasdf() + ReklamKaldir.getPaajghgfhdscvsdf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_main)
        val myApp = MyApp.getInstance()
        if (myApp != null) {
            val activityComponent = myApp.activityComponent
            activityComponent?.inject(this)
        }
        // Reads the stored launch count, adds one and writes it back, so a stored 4 becomes 5 for
        // this launch.
        appOpenedCounter = EasySharedPreferences.getAppOpenedCounterOpenAd(this) + 1
        EasySharedPreferences.setAppOpenedCounterOpenAd(this, appOpenedCounter)
        findViewById<AnimatedBottomBar>(R.id.bn_menu).setOnTabSelectListener(object : AnimatedBottomBar.OnTabSelectListener {
            override fun onTabSelected(
                lastIndex: Int,
                lastTab: AnimatedBottomBar.Tab?,
                newIndex: Int,
                newTab: AnimatedBottomBar.Tab
            ) {
                // Every selection goes through tabClicked first, including the dua request tab,
                // which opens an activity rather than a pager page.
                tabClicked(newIndex)
                // The dua request tab has no page of its own, so the bar's highlight goes back to
                // the tab that was showing before it.
                if (newIndex == INDEX_DUAREQUEST) {
                    findViewById<AnimatedBottomBar>(R.id.bn_menu).selectTabAt(lastIndex, true)
                }
            }
        })
        // The adapter gets supportFragmentManager, so the page fragments belong to this activity.
        adapterViewPager = MyPagerAdapter(supportFragmentManager)
        findViewById<LockableViewPager>(R.id.vpPager).setAdapter(adapterViewPager)
        findViewById<LockableViewPager>(R.id.vpPager).swipeLocked = true
        // A limit of 5 covers all four pages, so none of them is destroyed when the user moves
        // between tabs.
        findViewById<LockableViewPager>(R.id.vpPager).setOffscreenPageLimit(5)
        // The pager opens on the home page, so the first Back there asks to leave.
        Constants.IS_AT_HOME = true
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        batteryOptimizationCallback = { BatteryOptimizationUtils.hasAskedForBatteryOptimization = true }
        // registerForActivityResult must run before the activity reaches STARTED, which is why the
        // launcher is registered here in onCreate.
        registerBatteryLauncher()
        checkIfMustAskForBatteryOptimization()

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        // Consent is gathered asynchronously, and the ads SDK starts in the callback only if ads
        // may be requested.
        googleMobileAdsConsentManager.gatherConsent(
            this
        ) { _ ->
            if (googleMobileAdsConsentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }
        }
        // If consent from an earlier session already allows ads, the SDK starts right away without
        // waiting for the callback; the AtomicBoolean stops a second start.
        if (googleMobileAdsConsentManager.canRequestAds) {
            initializeMobileAdsSdk()
        }

        deleteAllChannelsOnce()
    }

    /**
     * Deletes every notification channel the app owns, at most once; this only applies on Android
     * O and later, where channels exist.
     */
    private fun deleteAllChannelsOnce() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With a launch count below 3 the flag is set at once, so a fresh install never
            // deletes its newly created channels.
            if (EasySharedPreferences.getAppOpenedCounter(this) < 3) EasySharedPreferences.setChannelsDeletedOnce(
                this,
                true
            )

            // For example, with a count of 5 and the flag unset, every channel is deleted and the
            // flag is saved, so the next launch skips this block.
            if (!EasySharedPreferences.getChannelsDeletedOnce(this)) {
                // Get all notification channels
                val channels: List<NotificationChannel>? = notificationManager.notificationChannels
                // If no channels exist, the flag stays unset and the check runs again on the next
                // launch.
                if (channels != null && !channels.isEmpty()) {
                    for (channel in channels) {
                        Log.i("CHANNEL", channel.getId().toString() + "")
                        // One failed deletion is logged and the loop carries on with the remaining
                        // channels.
                        try {
                            notificationManager.deleteNotificationChannel(channel.getId())
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        Log.i("CHANNEL", channel.getId().toString() + " Deleted")
                    }
                    EasySharedPreferences.setChannelsDeletedOnce(this, true)
                }
            }
        }
    }

    /* Akıllı pil optimizasyonu uyarısını yapma bayrakları */
    private fun checkIfMustAskForBatteryOptimization() {
        // If the system already exempts the app, it is marked as asked and no dialog is shown.
        if (BatteryOptimizationUtils.hasAlreadyIgnoredBatteryOptimization(this)) {
            BatteryOptimizationUtils.hasAskedForBatteryOptimization = true
            return
        }
        val mustAsk = BatteryOptimizationUtils.mustAskForBatteryOptimization
        if (mustAsk) {
            // The dialog is shown through doAfter with a 500 ms delay.
            doAfter(500) { showNeedsBatteryOptimizationDialog() }
        }
    }

    private var batteryOptimizationLauncher: ActivityResultLauncher<String>? = null
    private var batteryOptimizationCallback: ((granted: Boolean) -> Unit)? = null
    private fun registerBatteryLauncher() {
        if (AndroidVersionUtils.isMarshmallowOrMore()) {
            batteryOptimizationLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted: Boolean ->
                if (batteryOptimizationCallback != null) {
                    // The callback set in onCreate marks battery optimization as asked, whatever
                    // the result.
                    batteryOptimizationCallback!!(granted)
                }
                if (granted) {
                    Timber.i("PERMISSION_TEST: granted first")
                } else {
                    Timber.i("PERMISSION_TEST: not granted first")
                }
            }
        }
    }

    /**
     * Non-cancelable warning dialog with OK and Cancel, so the user must pick one of the two
     * buttons.
     */
    private fun showNeedsBatteryOptimizationDialog() {
        MaterialDialog.Builder(this)
            .title(R.string.warning)
            .cancelable(false)
            .content(R.string.permission_namaz_vakitleri_widget)
            .positiveText(R.string.tamam)
            .positiveColor(-0x1)
            .negativeText(R.string.cancel)
            .negativeColor(-0x10000)
            .backgroundColor(-0xbbbbbc)
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog) {
                    super.onPositive(dialog)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The exemption is asked through the system screen; the permission only allows
                        // that request.
                        BatteryOptimizationUtils.hasAskedForBatteryOptimization = true
                        // The package URI tells the system screen which app to exempt.
                        startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName")))
                    }
                }

                override fun onNegative(dialog: MaterialDialog) {
                    super.onNegative(dialog)

                    // Declining also marks the question as asked.
                    BatteryOptimizationUtils.hasAskedForBatteryOptimization = true

                }
            }).show()
    }

    /**
     * Switches the pager to the chosen tab and updates the shared home flag. Re-selecting the
     * current tab only closes an inner fragment if one is open; otherwise it does nothing.
     */
    private fun tabClicked(currentClickedTab: Int) {
        if (currentClickedTab == lastClickedTab) {
            if (Constants.IS_ANOTHER_FRAGMENT_OPEN) {
                // onBackPressed pops the inner fragment and clears IS_ANOTHER_FRAGMENT_OPEN
                // itself.
                onBackPressed()
            } else return
        } else {
            // The dua request tab is left out so that lastClickedTab still names the page that
            // stays visible under the launched activity.
            if (currentClickedTab != INDEX_DUAREQUEST) lastClickedTab = currentClickedTab
            if (Constants.IS_ANOTHER_FRAGMENT_OPEN) {
                onBackPressed()
                // The flag is cleared again here, so a later tab switch does not pop a second
                // time.
                Constants.IS_ANOTHER_FRAGMENT_OPEN = false
            }
            if (currentClickedTab == INDEX_MAIN) {
                findViewById<LockableViewPager>(R.id.vpPager).setCurrentItem(currentClickedTab, false)
                Constants.IS_AT_HOME = true
            } else if (currentClickedTab == INDEX_DUAANDSURE) {
                findViewById<LockableViewPager>(R.id.vpPager).setCurrentItem(currentClickedTab, false)
                Constants.IS_AT_HOME = false
            } else if (currentClickedTab == INDEX_KURAN) {
                findViewById<LockableViewPager>(R.id.vpPager).setCurrentItem(currentClickedTab, false)
                Constants.IS_AT_HOME = false
            } else if (currentClickedTab == INDEX_DUAREQUEST) {
                // Debounce against the time in mLastClickTime: a click at 10,000 ms followed by
                // one at 10,600 ms differs by 600, which is under 1000, so the second is ignored;
                // a click at 11,200 ms opens the feed.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                startDuaaFeedsActivity()
            } else if (currentClickedTab == INDEX_MORE) {
                findViewById<LockableViewPager>(R.id.vpPager).setCurrentItem(currentClickedTab, false)
                Constants.IS_AT_HOME = false
            }
        }
    }

    /**
     * Back has three outcomes: it pops an inner fragment if one is open, asks to exit when on the
     * home tab, and otherwise returns to the home tab.
     */
    override fun onBackPressed() {
        if (Constants.IS_AT_HOME || Constants.IS_ANOTHER_FRAGMENT_OPEN) {
            if (Constants.IS_ANOTHER_FRAGMENT_OPEN) {
                super.onBackPressed()
                Constants.IS_ANOTHER_FRAGMENT_OPEN = false
            } else {
                MaterialDialog.Builder(this)
                    .title(R.string.app_name)
                    .cancelable(false)
                    .neutralText(R.string.hayir)
                    .content(R.string.uygulamadan_cik)
                    .positiveText(R.string.btn_evet)
                    .positiveColor(-0x1)
                    .neutralColor(-0x1)
                    .backgroundColor(-0xbbbbbc)
                    .callback(object : MaterialDialog.ButtonCallback() {
                        override fun onNeutral(dialog: MaterialDialog) {
                            dialog.dismiss()
                        }

                        override fun onPositive(dialog: MaterialDialog) {
                            super.onPositive(dialog)
                            // finishAffinity closes this activity and every activity below it in
                            // the task that shares its affinity.
                            finishAffinity()
                        }
                    }).show().show()
            }
        } else {
            // From any other tab, Back moves to the main page and also moves the bar's highlight
            // there.
            tabClicked(INDEX_MAIN)
            findViewById<AnimatedBottomBar>(R.id.bn_menu).selectTabAt(INDEX_MAIN, true)
            Constants.IS_AT_HOME = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag lives in Constants rather than in the activity, so it is reset here to keep a
        // stale value from reaching the next instance.
        Constants.IS_ANOTHER_FRAGMENT_OPEN = false
    }

    override fun onStart() {
        // The subscription lasts only from onStart to onStop, so onChangeFragment receives events
        // only while the activity is visible.
        EventBusUtils.safeRegister(this)
        super.onStart()
    }

    override fun onStop() {
        EventBusUtils.safeUnregister(this)
        super.onStop()
    }

    /**
     * Chooses where the dua request tab leads: offline shows a connection dialog, a logged-out
     * user goes to login, and a full account goes straight to the feeds.
     */
    private fun startDuaaFeedsActivity() {
        if (MyApp.isNetworkAvailable(this)) {
            if (LoginHelper.IsUserLoggedIn()) {
                // An anonymous session is logged out first, and the login screen opens 500 ms
                // later while a non-cancelable progress dialog blocks input.
                if (LoginHelper.IsUserLoggedInAnonymous()) {
                    val nDialog = ProgressDialog(this)
                    nDialog.setTitle(R.string.txt_yukleniyor)
                    nDialog.setMessage(getString(R.string.txt_lutfen_bekleyin))
                    nDialog.isIndeterminate = true
                    nDialog.setCancelable(false)
                    nDialog.show()
                    LoginHelper.LogoutAnonymous()
                    val handler = Handler()
                    handler.postDelayed({
                        nDialog.dismiss()
                        LoginActivity.start(this@BottomMainActivity)
                    }, 500)
                } else {
                    DuaaFeedsActivity.start(this)
                }
            } else {
                LoginActivity.start(this)
            }
        } else {
            MaterialDialog.Builder(this)
                .title(R.string.internet_baglanti_hatasi)
                .content(R.string.dua_istekleri_internet_warning_content)
                .positiveColor(-0x1)
                .negativeColor(-0x1)
                .backgroundColor(-0xbbbbbc)
                .positiveText(R.string.baglanti_ayarlari)
                .negativeText(R.string.tamam)
                .onPositive { _: MaterialDialog?, _: DialogAction? ->
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                .onNegative { dialog: MaterialDialog, _: DialogAction? ->
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * With ThreadMode.MAIN, greenrobot EventBus delivers the event on the main thread, so the bar
     * can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeFragment(ebChangeFragment: EBChangeFragment) {
        //Event bus to change tab while fragments are changing
        findViewById<AnimatedBottomBar>(R.id.bn_menu).selectTabAt(ebChangeFragment.index, true)
    }

    private fun initSpotlight() {
        val queue = FancyShowCaseQueue()
        val firstExample = FancyShowCaseView.Builder(this)
            .title("Kuran-ı Kerim'i buradan okuyabilirsin")
            .enableAutoTextPosition()
            .disableFocusAnimation()
            .focusOn(findViewById<View>(R.id.navigation_kuran))
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .roundRectRadius(30)
            .showOnce("bottom_spotlight_1")
            .build()
        val third = FancyShowCaseView.Builder(this)
            .title("Dua isteklerini buraya ekleyebilirsin. Ayrıca mevcut Dualara yorum yapabilirsin")
            .enableAutoTextPosition()
            .disableFocusAnimation()
            .focusOn(findViewById<View>(R.id.navigation_dua_request))
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .roundRectRadius(30)
            .showOnce("bottom_spotlight_2")
            .build()
        val forth = FancyShowCaseView.Builder(this)
            .title("Diğer tüm özelliklere burdan erişebilirsin")
            .enableAutoTextPosition()
            .disableFocusAnimation()
            .focusOn(findViewById<View>(R.id.navigation_more))
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .roundRectRadius(20)
            .showOnce("bottom_spotlight_3")
            .build()
        queue.add(firstExample).add(third).add(forth)
        queue.show()
    }

    /**
     * Serves the pager's four page fragments.
     */
    class MyPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        // Returns total number of pages
        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * The fragments are created once, when the adapter is built, and the same instances are
         * returned for every request; list order gives the page position from 0 to 3.
         */
        private val tabs: ArrayList<Fragment> = arrayListOf(
            MainFragment.newInstance(),
            DuaAndSureFragment.newInstance(),
            KuranFragment.newInstance(),
            MoreFragment.newInstance()
        )

        // Returns the fragment to display for that page
        override fun getItem(position: Int): Fragment {
            return tabs[position]
        }

        /**
         * When the data set changes, pages reporting POSITION_NONE (Kuran and More) are removed
         * and instantiated again, while Main and DuaAndSure keep their place.
         */
        override fun getItemPosition(`object`: Any): Int {
            return if (`object` is MainFragment) {
                POSITION_UNCHANGED
            } else if (`object` is DuaAndSureFragment) {
                POSITION_UNCHANGED
            } else if (`object` is KuranFragment) {
                POSITION_NONE
            } else if (`object` is MoreFragment) {
                POSITION_NONE
            } else {
                super.getItemPosition(`object`)
            }
        }

        // Returns the page title for the top indicator
        override fun getPageTitle(position: Int): CharSequence {
            // Gives generic titles such as "Page 2".
            return "Page $position"
        }

    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and goes on;
        // any later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) {}

        // Load an ad.
        val myApp = application as MyApp
        // The ad is loaded only after MobileAds.initialize has been called for this process.
        myApp.loadAd(this)
    }

    /**
     * Bottom bar tab indices as passed to onTabSelected and selectTabAt; index 3, the dua request
     * tab, opens an activity and has no pager page.
     */
    companion object {
        val INDEX_MAIN = 0
        val INDEX_DUAANDSURE = 1
        val INDEX_KURAN = 2
        val INDEX_DUAREQUEST = 3
        val INDEX_MORE = 4
    }
}
