/*
 * Process-wide setup and state. onCreate stores the singleton, opens the greenDAO prayer-times
 * session and the Room habits database, reads the prayer-times client credentials and builds the
 * Dagger components in dependency order. It then observes the process lifecycle, so each return to
 * the foreground can show an app-open ad that loadAd fetched earlier, unless the user is VIP. A
 * dismissed ad is dropped and the next one loaded for the same activity.
 */
package com.cytanex.duavesureler

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import com.cytanex.duavesureler.activities.prayertime.Constants
import com.cytanex.duavesureler.activities.prayertime.model.DaoMaster
import com.cytanex.duavesureler.activities.prayertime.model.DaoSession
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import com.cytanex.duavesureler.db.AppDatabase
import com.cytanex.duavesureler.di.component.ActivityComponent
import com.cytanex.duavesureler.di.component.AppComponent
import com.cytanex.duavesureler.di.component.DaggerActivityComponent
import com.cytanex.duavesureler.di.component.DaggerAppComponent
import com.cytanex.duavesureler.di.component.DaggerFragmentComponent
import com.cytanex.duavesureler.di.component.DaggerNetComponent
import com.cytanex.duavesureler.di.component.FragmentComponent
import com.cytanex.duavesureler.di.component.NetComponent
import com.cytanex.duavesureler.di.module.ActivityModule
import com.cytanex.duavesureler.di.module.AppModule
import com.cytanex.duavesureler.di.module.NetModule
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.yariksoffice.lingver.Lingver
import timber.log.Timber

/**
 * The Application: opens the prayer-times (greenDAO) and habits (Room) databases, builds the
 * Dagger graph and shows the app-open ad when the app comes to the foreground.
 */
class MyApp : Application(), LifecycleObserver {

    /** greenDAO session; Java reads it both as the field and through getSession(). */
    lateinit var daoSession: DaoSession
    /**
     * A read-only alias of daoSession; reading either before onCreate throws because the lateinit
     * is still unset.
     */
    val session: DaoSession get() = daoSession

    lateinit var appDatabase: AppDatabase

    /**
     * Null until onCreate builds them; each later component is built from the ones before it.
     */
    var appComponent: AppComponent? = null
    var netComponent: NetComponent? = null
    var activityComponent: ActivityComponent? = null
    var fragmentComponent: FragmentComponent? = null

    private var tracker: Tracker? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * True while a load request is in flight, so loadAd starts at most one at a time.
     */
    private var isLoadingAd = false
    /**
     * The activity last passed to loadAd; the ad is shown over it.
     */
    private var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // Set first: the language lookup in attachBaseContext of every activity reads it.
        instance = this
        Timber.plant(Timber.DebugTree())
        Lingver.init(this)

        daoSession = DaoMaster(DaoMaster.DevOpenHelper(this, "prayertimes-db").writableDb).newSession()
        // The prayer-times API's Nv-Client-Id and Nv-Token headers, read by NVNetApi
        Constants.GetUserID(this)
        Constants.GetUserToken(this)
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
        appDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "habits-db")
            .allowMainThreadQueries()
            .build()

        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        // The stories base URL can be replaced through the STORIES_URL_PROPERTY system property.
        netComponent = DaggerNetComponent.builder()
            .appComponent(appComponent)
            .netModule(NetModule(System.getProperty(STORIES_URL_PROPERTY, STORIES_URL)))
            .build()
        activityComponent = DaggerActivityComponent.builder()
            .appComponent(appComponent)
            .netComponent(netComponent)
            .activityModule(ActivityModule())
            .build()
        fragmentComponent = DaggerFragmentComponent.builder().activityComponent(activityComponent).build()

        // ON_START from ProcessLifecycleOwner arrives once when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** The shared Google Analytics tracker. */
    @get:Synchronized
    val defaultTracker: Tracker
        get() {
            // Created on first use; the synchronized getter keeps two threads from creating two
            // trackers.
            if (tracker == null) {
                tracker = GoogleAnalytics.getInstance(this).newTracker(GA_TRACKING_ID)
            }
            return tracker!!
        }

    /** Loads the app-open ad unless ads are removed; [onMoveToForeground] shows it. */
    fun loadAd(activity: Activity) {
        currentActivity = activity
        // Returns early for VIP users, while a load is running or while an unshown ad is held; the
        // activity is still recorded.
        if (EasySharedPreferences.isVipUser(this) || isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(this, APP_OPEN_AD_UNIT, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                // Only the flag resets, so the next loadAd call tries again.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val activity = currentActivity ?: return
        val ad = appOpenAd ?: return
        // The VIP check repeats at show time, so an ad loaded earlier is not shown once the user
        // is VIP.
        if (EasySharedPreferences.isVipUser(this)) return
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            // After a dismissal the used ad is dropped and a fresh one is requested for the same
            // activity; a failed show only drops it.
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
            }
        }
        ad.show(activity)
    }

    companion object {
        /** System property that points the stories API elsewhere (a run on this machine). */
        const val STORIES_URL_PROPERTY = "duavesureler.stories.url"
        const val STORIES_URL = "https://api.service.example/"
        private const val GA_TRACKING_ID = "UA-00000000-0"
        private const val APP_OPEN_AD_UNIT = "ca-app-pub-3940256099942544/9257395921"

        @JvmField
        var instance: MyApp? = null

        @JvmStatic
        fun getInstance(): MyApp? = instance

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            return info != null && info.isConnected
        }
    }
}
