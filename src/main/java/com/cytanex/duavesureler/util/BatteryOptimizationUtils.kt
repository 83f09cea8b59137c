/*
 * Holds two battery-optimization prompt flags in memory, loaded lazily from EasySharedPreferences,
 * and wraps the Doze exemption check and permission request. The flags are linked: once hasAsked
 * is true, mustAsk always reads false. Setting either flag to false writes the opposite
 * preference.
 */
package com.cytanex.duavesureler.util

import android.Manifest
import android.content.Context
import android.content.Context.POWER_SERVICE
import android.content.pm.PackageManager
import android.os.PowerManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cytanex.duavesureler.activities.prayertime.utils.AndroidVersionUtils
import com.cytanex.duavesureler.checkinapp.EasySharedPreferences
import timber.log.Timber

object BatteryOptimizationUtils {

    /**
     * null means the preference has not been read yet. The first getter call fills it in, and
     * later reads use the cached value.
     */
    private var mHasAskedForBatteryOptimization: Boolean? = null
    private var mMustAskForBatteryOptimization: Boolean? = null
    var hasAskedForBatteryOptimization: Boolean
        get() {
            if (mHasAskedForBatteryOptimization == null) {
                mHasAskedForBatteryOptimization = EasySharedPreferences.hasAskedForBatteryOptimization()
            }
            return mHasAskedForBatteryOptimization!!
        }
        set(value) {
            // A null cache differs from any value, so the first write always reaches the
            // preferences. Setting false calls setMustAskForBatteryOptimization, so clearing asked
            // marks the prompt as due.
            if (value != mHasAskedForBatteryOptimization) {
                mHasAskedForBatteryOptimization = value
                if (value) {
                    EasySharedPreferences.setAskedForBatteryOptimization()
                } else {
                    EasySharedPreferences.setMustAskForBatteryOptimization()
                }
            }
        }

    var mustAskForBatteryOptimization: Boolean
        get() {
            // hasAsked takes precedence, so this returns false without reading or caching the
            // must-ask preference.
            if (hasAskedForBatteryOptimization) {
                return false
            }
            if (mMustAskForBatteryOptimization == null) {
                mMustAskForBatteryOptimization = EasySharedPreferences.isMustAskForBatteryOptimization()
            }
            return mMustAskForBatteryOptimization!!
        }
        set(value) {
            if (value != mMustAskForBatteryOptimization) {
                mMustAskForBatteryOptimization = value
                if (value) {
                    // The cache is already set to true here, but the getter still returns false,
                    // because it checks hasAsked first.
                    if (hasAskedForBatteryOptimization) return
                    EasySharedPreferences.setMustAskForBatteryOptimization()
                } else {
                    EasySharedPreferences.setAskedForBatteryOptimization()
                }
            }
        }

    fun hasAlreadyIgnoredBatteryOptimization(context: Context) =
        if (AndroidVersionUtils.isMarshmallowOrMore()) {
            context.getSystemService(POWER_SERVICE).let {
                (it as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
            }
        } else {
            // battery optimization (Doze mode) exists only from Android 6 on
            true
        }


    /**
     * registerForActivityResult must be called before the activity reaches STARTED; AndroidX
     * throws otherwise. Each call registers a new launcher. When it is granted, the callback gets
     * true at once and no request runs. Otherwise the callback gets the result of the request.
     * Below Android 6 it always gets true.
     */
    fun checkForIgnoreBatteryOptimization(
        appCompatActivity: AppCompatActivity, booleanCallback: ((Boolean) -> Unit)?
    ) {
        if (AndroidVersionUtils.isMarshmallowOrMore()) {

            val lc = appCompatActivity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                booleanCallback?.invoke(isGranted)
                if (isGranted) {
                    Timber.i("PERMISSION_TEST: granted first")
                } else {
                    Timber.i("PERMISSION_TEST: not granted first")
                }
            }

            when {
                ContextCompat.checkSelfPermission(
                    appCompatActivity, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    Timber.i("PERMISSION_TEST: granted second")
                    booleanCallback?.invoke(true)
                }

                else -> {
                    Timber.i("PERMISSION_TEST: not granted second")
                    lc.launch(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                }
            }
        } else {
            booleanCallback?.invoke(true)
        }
    }
}
