package com.cytanex.duavesureler.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Build bridge, not the main screen: BottomMainActivity.kt (the shell) compiles only once every
 * area does, while ChooseRegionActivity and Splash start it. Delete this file when
 * BottomMainActivity.kt joins the build.
 */
class BottomMainActivity : AppCompatActivity()
