package com.cytanex.duavesureler.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher, which notifications also open. Only its routing to the main screen so far: the
 * first-run route (language, then region) and the start-up work come with the shell.
 */
class Splash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, BottomMainActivity::class.java))
        finish()
    }
}
