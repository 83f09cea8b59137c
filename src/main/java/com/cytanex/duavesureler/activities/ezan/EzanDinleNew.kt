/*
 * Plays one of five prayer-call recordings, chosen by the integer "vakit" intent extra, and gives
 * the user play/pause, stop and loop buttons over it. onCreate maps the extra to a raw audio
 * resource and a title from ezan_dinle_array, builds the MyMediaPlayer, wires the buttons and
 * fetches the analytics tracker. onResume then reports the screen view. The click handlers share
 * the player field and the isPlaying flag, and the player is destroyed on back press or on
 * destruction.
 */
package com.cytanex.duavesureler.activities.ezan

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import butterknife.ButterKnife

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.cytanex.duavesureler.MyApp
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.MyMediaPlayer
import com.cytanex.duavesureler.activities.base.BaseActivityBannerAds

class EzanDinleNew : BaseActivityBannerAds() {


    /**
     * Prayer-time index read from the intent. -1 means no extra was passed, and the values 0 to 4
     * pick both the toolbar title and the recording.
     */
    var vakit = -1
    var myMediaPlayer: MyMediaPlayer? = null

    /**
     * Decides which icon the play button shows. Only the play/pause and stop handlers change it.
     */
    var isPlaying = false

    /**
     * lateinit, so it must be assigned in onCreate, which the lifecycle runs before onResume reads
     * it.
     */
    private lateinit var mTracker: Tracker
    var screenName: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
        // supportActionBar!! throws when the theme supplies no action bar, and the catch keeps
        // that from ending onCreate.
        try {
            supportActionBar!!.setTitle(R.string.txt_ezan_dinle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setContentView(R.layout.ezan_dinle_new)
        ButterKnife.bind(this)

        val myIntent = intent
        val arrayOfVakitler = resources.getStringArray(R.array.ezan_dinle_array)
        vakit = myIntent.getIntExtra("vakit", -1)
        // Each case uses vakit as an index into the title array, so the array needs at least five
        // entries. For example, vakit 2 shows arrayOfVakitler[2] and loads R.raw.ikindi. Any other
        // value, including the -1 default, calls finish and leaves myMediaPlayer null.
        when (vakit) {
            0 -> {
                val toolBarTitle = findViewById<TextView>(R.id.tv_toolbar)
                toolBarTitle.text = arrayOfVakitler[vakit]
                setMyyMediaPlayer(this, R.raw.sabah)

            }
            1 -> {
                val toolBarTitle = findViewById<TextView>(R.id.tv_toolbar)
                toolBarTitle.text = arrayOfVakitler[vakit]
                setMyyMediaPlayer(this, R.raw.ogle)

            }
            2 -> {
                val toolBarTitle = findViewById<TextView>(R.id.tv_toolbar)
                toolBarTitle.text = arrayOfVakitler[vakit]
                setMyyMediaPlayer(this, R.raw.ikindi)

            }
            3 -> {
                val toolBarTitle = findViewById<TextView>(R.id.tv_toolbar)
                toolBarTitle.text = arrayOfVakitler[vakit]
                setMyyMediaPlayer(this, R.raw.aksam)

            }
            4 -> {
                val toolBarTitle = findViewById<TextView>(R.id.tv_toolbar)
                toolBarTitle.text = arrayOfVakitler[vakit]
                setMyyMediaPlayer(this, R.raw.yatsi)

            }
            else -> finish()
        }
        val btn_playPuseSound= findViewById<ImageView>(R.id.btn_playPuseSound)
        btn_playPuseSound.setOnClickListener{ button_playPauseSoundClicked() }
        val btn_StopSound= findViewById<ImageView>(R.id.btn_StopSound)
        btn_StopSound.setOnClickListener{ button_stopSoundClicked() }
        val btn_loopSound= findViewById<ImageView>(R.id.btn_loopSound)
        btn_loopSound.setOnClickListener{ button_loopSoundClicked() }
        val iv_back= findViewById<ImageView>(R.id.iv_back)
        iv_back.setOnClickListener {onBackPressed() }


        // Obtain the shared Tracker instance.
        val application = application as MyApp
        mTracker = application.defaultTracker
        screenName = getString(R.string.btn_ezan_dinle)
        Log.i("SCREENNAME", "Setting screen name: $screenName")

    }

    fun button_playPauseSoundClicked() {
        // With no extra there is no player to drive, so the screen is closed instead.
        if (vakit == -1) {
            finish()
            return
        }
        // The icon shows the action the next tap will take: play_arrow while paused, pause_arrow
        // while playing.
        if (isPlaying) {
            val btn_playPuseSound= findViewById<ImageView>(R.id.btn_playPuseSound)
            btn_playPuseSound.setImageResource(R.drawable.play_arrow)
            isPlaying = false
            myMediaPlayer!!.pause()

        } else {
            val btn_playPuseSound= findViewById<ImageView>(R.id.btn_playPuseSound)
            btn_playPuseSound.setImageResource(R.drawable.pause_arrow)
            isPlaying = true
            myMediaPlayer!!.play()


        }
    }


    /**
     * Called once from onCreate with the raw resource chosen for vakit.
     */
    fun setMyyMediaPlayer(c: Context, mp3: Int) {
        myMediaPlayer = MyMediaPlayer(c, mp3)
    }

    override fun onPause() {
        super.onPause()
        // Plays the reverse of the slide animations set in onCreate.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    /**
     * The player is released here or in onDestroy. onPause leaves it playing.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        if (myMediaPlayer != null) {
            myMediaPlayer!!.destroy()
        }
    }

    override fun onDestroy() {
        myMediaPlayer?.destroy()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // A screen-view hit is sent on every resume, so each return to this screen counts again.
        // The name is prefixed with "Activity :".
        mTracker.setScreenName("Activity :" + screenName)
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Resetting the icon and the flag makes the next play tap call play rather than pause.
     */
    fun button_stopSoundClicked() {
        myMediaPlayer!!.stop()
        val btn_playPuseSound= findViewById<ImageView>(R.id.btn_playPuseSound)
        btn_playPuseSound.setImageResource(R.drawable.play_arrow)
        isPlaying = false
    }

    fun button_loopSoundClicked() {

        // Toggles looping and tints the loop icon to show the state: the theme's textColor
        // attribute when off, and the accent colour multiplied in when on.
        if (myMediaPlayer!!.isLooping) {
            myMediaPlayer!!.stopLooping()
            val typedValue = TypedValue()
            val theme = this.theme
            // With resolveRefs set to true, references are followed, so typedValue.data holds the
            // final resolved value.
            theme.resolveAttribute(R.attr.textColor, typedValue, true)
            @ColorInt val color = typedValue.data
            val btn_loopSound= findViewById<ImageView>(R.id.btn_loopSound)
            // The one-argument setColorFilter uses SRC_ATOP mode, unlike the MULTIPLY mode used in
            // the other branch.
            btn_loopSound.setColorFilter(color)
        } else {
            myMediaPlayer!!.loop()
            val btn_loopSound= findViewById<ImageView>(R.id.btn_loopSound)
            btn_loopSound.setColorFilter(ContextCompat.getColor(applicationContext, R.color.accent), PorterDuff.Mode.MULTIPLY)
        }
    }

}
