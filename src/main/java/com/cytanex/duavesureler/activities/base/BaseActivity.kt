/*
 * Base class for the app's screens: it ties theme, locale, ads setup, analytics and a shared
 * loading overlay to the activity lifecycle. On creation it applies the stored dark or light theme
 * and registers a test device with the Mobile Ads SDK. attachBaseContext wraps the context in the
 * selected language, and onStart reports a screen view named after the subclass. RxJava
 * subscriptions passed to addDisposable, and the single reusable progress HUD, are both released
 * in onDestroy.
 */
package com.cytanex.duavesureler.activities.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.analytics.HitBuilders
import com.kaopiz.kprogresshud.KProgressHUD
import com.alnolin.utilcommon.StringUtils
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.LocaleContext
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.prayertime.utils.MyUtils
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    /**
     * Created lazily by disposables() and disposed in onDestroy, so subscriptions registered
     * through addDisposable stay alive until the activity is destroyed.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * One HUD instance is reused across showLoadingHUD calls until hideLoadingHUD clears it.
     */
    private var hud_loading: KProgressHUD? = null
    var analyticsScreenName: String = ""

    protected fun addDisposable(disposable: Disposable?) {
        // A null argument throws NullPointerException here instead of being ignored.
        disposables().add(disposable!!)
    }

    protected fun dispose() {
        disposables().dispose()
    }

    protected fun disposables(): CompositeDisposable {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        return disposables!!
    }

    protected fun inflate(@LayoutRes resource: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        return layoutInflater.inflate(resource, parent, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference is read each time an activity is created, so a changed theme only shows
        // on screens created afterwards.
        val isDarkTheme = EasySharedPreferences.getIsDarkTheme(this)
        if (isDarkTheme) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.LightTheme)
        }


        val TEST_DEVICE_AD_UNIT_ID = "FD128222BEF0F4181EB04EC15B640BED"
        val testDeviceIds = listOf(TEST_DEVICE_AD_UNIT_ID)
        // Marks the listed device as a test device for every later ad request in the process, so
        // that device receives test ads.
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)


    }

    override fun onStart() {
        super.onStart()
        // localClassName is the class name relative to the app package, so each subclass reports
        // its own screen name; any value set before onStart is overwritten.
        analyticsScreenName = this.localClassName
        val application = application as MyApp
        val mTracker = application.defaultTracker
        Log.i("AnalyticsText", "Setting screen name: $analyticsScreenName")
        // Safe calls: when the app has no tracker, no screen view is sent.
        mTracker?.setScreenName(analyticsScreenName)
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    protected fun setTitleIfAvailable(@StringRes title: Int) {
        setTitleIfAvailable(getString(title))
    }

    protected fun setTitleIfAvailable(title: String?) {
        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }
    }

    protected fun restartApp() {
        MyUtils.restartApp(this)
    }

    fun startActivityOnTop(cls: Class<*>?) {
        val intent = Intent(applicationContext, cls)
        // CLEAR_TOP finishes activities above an existing instance of cls in its task, so the user
        // lands on that instance instead of a new copy stacked above.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onDestroy() {
        // The HUD is dismissed before teardown so its window is not left showing on a destroyed
        // activity.
        hideLoadingHUD()
        super.onDestroy()
        dispose()
    }

    override fun attachBaseContext(newBase: Context) {
        // Every subclass resolves its resources in the language returned by LanguageUtils.
        super.attachBaseContext(LocaleContext.wrap(newBase, LanguageUtils.getLanguage()))
    }


    protected open fun noInternetDialog() {
        MaterialDialog.Builder(this)
            .title(R.string.warning)
            .content(R.string.txt_internet_kontrol)
            .positiveColor(Color.WHITE)
            .negativeColor(Color.WHITE)
            .backgroundColor(Color.DKGRAY)
            .positiveText(R.string.tamam)
            .canceledOnTouchOutside(false)
            .onPositive { dialog: MaterialDialog, _: DialogAction? ->
                if (MyApp.isNetworkAvailable(this)) {
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }.show()
    }

    fun showLoadingHUD(label: String?, detailLabel: String?, cancelable: Boolean) {
        // Style, colour, animation speed and dim amount are set only when the HUD is built; later
        // calls change only the labels and cancelability.
        if (hud_loading == null) {
            hud_loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setBackgroundColor(loadingHudColor())
                .setAnimationSpeed(1)
                .setDimAmount(0.65f)
        }
        // A null or empty label leaves the previous label in place on a reused HUD.
        if (!StringUtils.isEmpty(label)) hud_loading!!.setLabel(label)
        if (!StringUtils.isEmpty(detailLabel)) hud_loading!!.setDetailsLabel(detailLabel)
        hud_loading!!.setCancellable(cancelable)
        hud_loading!!.show()
    }

    @ColorInt
    fun getColorById(@ColorRes id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    @ColorInt
    protected fun loadingHudColor(): Int {
        return getColorById(R.color.green)
    }

    /**
     * Not cancelable unless asked, so the user cannot dismiss the overlay while work runs.
     */
    protected fun showLoadingHUD(label: String?, cancalable: Boolean = false) {
        showLoadingHUD(label, null, cancalable)
    }

    protected fun showLoadingHUD(@StringRes label: Int, cancalable: Boolean = false) {
        showLoadingHUD(getString(label), null, cancalable)
    }

    protected fun showLoadingHUD(
        @StringRes label: Int,
        @StringRes detailLabel: Int,
        cancelable: Boolean
    ) {
        showLoadingHUD(getString(label), getString(detailLabel), cancelable)
    }

    fun showLoadingHUD(cancalable: Boolean = false) {
        showLoadingHUD(null, cancalable)
    }

    fun hideLoadingHUD() {
        if (hud_loading != null) {
            if (hud_loading!!.isShowing) hud_loading!!.dismiss()
        }
        // Cleared even when the HUD was not showing, so the next showLoadingHUD builds a fresh
        // one.
        hud_loading = null
    }
}
