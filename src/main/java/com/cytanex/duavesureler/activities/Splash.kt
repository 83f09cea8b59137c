package com.cytanex.duavesureler.activities

import android.content.Intent
import android.os.Bundle
import com.cytanex.duavesureler.activities.base.BaseActivity
import com.cytanex.duavesureler.activities.language.LanguageActivity
import com.cytanex.duavesureler.activities.language.LanguageUtils
import com.cytanex.duavesureler.activities.prayertime.Constants
import com.cytanex.duavesureler.util.EBRemoteConfigFetched
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.EventBus

/**
 * The launcher (also the target of the daily-reminder notifications). It starts the remote-config
 * fetch, then sends a first run to the language choice (which goes on to the region choice and the
 * main screen) and every later run straight to the main screen.
 */
class Splash : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchRemoteConfig()
        if (LanguageUtils.isLanguageSelected()) {
            startActivity(Intent(this, BottomMainActivity::class.java))
        } else {
            LanguageActivity.start(this)
        }
        finish()
    }

    companion object {
        /** Remote-config key of the lowest version code still allowed to run (force update). */
        const val KEY_MIN_VERSION = "min_version"

        /**
         * Sets [Constants.MinVersion] from the config and posts the sticky [EBRemoteConfigFetched],
         * which the home screen waits for to check the force-update gate.
         */
        fun fetchRemoteConfig() {
            val config = FirebaseRemoteConfig.getInstance()
            config.setDefaultsAsync(mapOf<String, Any>(KEY_MIN_VERSION to Constants.MinVersion))
            config.fetchAndActivate().addOnCompleteListener {
                Constants.MinVersion = config.getLong(KEY_MIN_VERSION)
                EventBus.getDefault().postSticky(EBRemoteConfigFetched())
            }
        }
    }
}
