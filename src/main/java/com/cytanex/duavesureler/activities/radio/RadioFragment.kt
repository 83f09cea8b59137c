/*
 * Hosts the radio channel list and starts or pauses playback when a row is tapped. Rows come from
 * a companion-held list that newInstance fills. A tap either toggles the current channel or builds
 * a new RadioStream for the tapped one. Playback goes through RadioManager and its service, which
 * the fragment binds on each resume; between onStart and onStop it listens to
 * StaticEventDistributor. onEvent shows or hides the loading indicator from each status string and
 * recomputes every item's isPlaying flag. radioURL and stream hold the selected channel, and
 * updateButtons compares them with the service's stream.
 */
package com.cytanex.duavesureler.activities.radio

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytanex.duavesureler.R
import com.cytanex.duavesureler.activities.base.BaseFragmentWithAds
import java.io.InputStream

class RadioFragment : BaseFragmentWithAds(), PermissionsFragment,
        StaticEventDistributor.EventListener {
    /**
     * Set in onActivityCreated; onClick uses it to reach the audio service.
     */
    private var mAct: Activity? = null
    private var stream: RadioStream? = null
    private var radioManager: RadioManager? = null
    /**
     * Url of the selected channel, compared with tapped items' urls and with each item when play
     * flags are recomputed.
     */
    private var radioURL: String? = ""
    private var adapter: RadioChannelsAdapter? = null
    private var layout: RelativeLayout? = null
    private var loadingIndicator: ProgressBar? = null

    companion object {
        /**
         * Stores the list in the companion, not in arguments, so it must be passed here before the
         * view is created and is shared by every instance.
         */
        fun newInstance(radioItems: ArrayList<RadioItem>): Fragment {
            radioItemsFromActivity = radioItems

            return RadioFragment()
        }

        var radioItemsFromActivity: ArrayList<RadioItem> = arrayListOf()
        /**
         * Set on every row tap, including a tap that pauses the channel.
         */
        var playingChannel: RadioItem? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layout = inflater.inflate(R.layout.fragment_radio, container, false) as RelativeLayout

        initializeUIElements()

        val recyclerView: RecyclerView = layout!!.findViewById(R.id.rv_radioList)
        adapter = RadioChannelsAdapter()

        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter!!.items = getAdapterItems()

        // A tap on the selected channel toggles play or pause; a tap on another channel stores its
        // url and builds a new stream through setNewStream.
        adapter!!.radioSelection = {
            if (it.url == radioURL) {
                startStopPlaying()
            } else {
                radioURL = it.url
                setNewStream()
            }
            playingChannel = it
        }

        layout?.findViewById<ImageView>(R.id.radio_back_button)?.setOnClickListener {
            activity?.onBackPressed()
        }
        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mAct = activity
        radioManager = RadioManager.with()
        // If the service is already playing when the fragment is attached, its session id is
        // forwarded at once.
        if (isPlaying()) {
            onAudioSessionId(RadioManager.getService().getAudioSessionId())
        }
    }

    private fun setNewStream() {
        // stream must be replaced before startStopPlaying, which passes it to playOrPause.
        stream = RadioStream(radioURL)
        startStopPlaying()
        updateButtons()
    }

    /**
     * A status not listed leaves the indicator unchanged but still refreshes the play flags below.
     */
    override fun onEvent(status: String) {
        when (status) {
            "PlaybackStatus_ERROR" -> {
                Toast.makeText(context, getString(com.cytanex.duavesureler.R.string.radio_internet_error), Toast.LENGTH_SHORT).show()
                loadingIndicator!!.visibility = View.INVISIBLE
            }
            "PlaybackStatus_LOADING" -> {
                loadingIndicator!!.visibility = View.VISIBLE
            }
            "PlaybackStatus_STOPPED" -> {
                loadingIndicator!!.visibility = View.INVISIBLE
            }
            "PlaybackStatus_PAUSED" -> {
                loadingIndicator!!.visibility = View.INVISIBLE
            }
            "PlaybackStatus_PLAYING" -> {
                loadingIndicator!!.visibility = View.INVISIBLE
            }
        }
        // Only the item whose url equals radioURL is marked, and only while the service plays.
        // Example: with channels A and B, A selected and playing, A gets true and B false; after a
        // STOPPED event both get false.
        if (adapter != null) {
            for(x in 0 until adapter!!.items.size){
                adapter!!.getItem(x).isPlaying = adapter!!.getItem(x).url == radioURL && isPlaying()
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events reach the fragment only while it is
        // started.
        StaticEventDistributor.registerAsListener(this)
    }

    override fun onStop() {
        StaticEventDistributor.unregisterAsListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        // The service stays bound while it plays, so playback can continue after the fragment is
        // gone; radioManager is set in onActivityCreated, which must have run first.
        if (!radioManager!!.isPlaying) {
            radioManager!!.unbind(context)
        }

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Binds again on every resume, using the application context.
        radioManager!!.bind(requireActivity().applicationContext)
    }

    /**
     * Needs layout, so it is called from onCreateView after inflation.
     */
    private fun initializeUIElements() {
        loadingIndicator = layout!!.findViewById(R.id.audio_loading_indicator)
        loadingIndicator?.setMax(100)
        loadingIndicator?.visibility = View.INVISIBLE
    }

    /**
     * Refreshes the row icons first, then stops early if there is no service, no stream, no stream
     * url or no selected channel.
     */
    private fun updateButtons() {
        if (adapter != null) {
            for(x in 0 until adapter!!.items.size){
                adapter!!.getItem(x).isPlaying = adapter!!.getItem(x).url == radioURL && isPlaying()
            }
            adapter!!.notifyDataSetChanged()
        }

        // check if service is active
        if (RadioManager.getService() == null) {
            return
        }
        // check if service has a stream
        if (RadioManager.getService().getStream() == null) {
            return
        }
        // check if the stream URL of the service is null
        if (RadioManager.getService().getStream().url == null) {
            return
        }
        // check if no channel is selected here
        if (radioURL!!.isEmpty()) {
            return
        }
        if (stream != null) {
            // When the service holds a stream other than this fragment's, onClick runs and the
            // metadata step is skipped.
            if (stream!!.url != RadioManager.getService().getStream().url) {
                onClick()
                return
            }
        }
        // Otherwise pushes the service's current metadata through onMetaDataReceived.
        if (RadioManager.getService() != null && RadioManager.getService().getMetaData() != null) {
            onMetaDataReceived(RadioManager.getService().getMetaData(), null)
        }
    }

    /**
     * When not playing, it starts only if a stream exists, then shows a toast if the music volume
     * is below 2. Without a stream it shows the internet error text instead. When playing, it
     * toggles to pause.
     */
    fun onClick() {
        if (!isPlaying()) {
            if (stream != null) {
                startStopPlaying()
                val audioManager = mAct!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (volume < 2) Toast.makeText(context, "ses k\u0131s\u0131k", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, getString(com.cytanex.duavesureler.R.string.radio_internet_error), Toast.LENGTH_SHORT).show()
            }
        } else {
            startStopPlaying()
        }
    }

    private fun startStopPlaying() {
        // Every play or pause is followed by updateButtons so the row icons match the service
        // state.
        radioManager!!.playOrPause(stream)
        updateButtons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the audio recording permission is requested.
     */
    override fun requiredPermissions(): Array<String> {
        return arrayOf(
                Manifest.permission.RECORD_AUDIO
        )
    }

    override fun onMetaDataReceived(meta: Metadata?, image: Bitmap?) {
        var artist: String? = null
        var song: String? = null
        // The song is read only when the artist is non-null.
        if (meta != null && meta.artist != null) {
            artist = meta.artist
            song = meta.song
        }
    }

    private fun isPlaying(): Boolean {
        // False until onActivityCreated has created the manager, and false whenever the service is
        // absent.
        return radioManager != null && RadioManager.getService() != null && RadioManager.getService().isPlaying()
    }

    override fun onAudioSessionId(isPlaying: Integer?) {
        // A null id throws here before reaching the Int overload.
        onAudioSessionId(isPlaying!!.toInt())
    }

    fun onAudioSessionId(i: Int) {
    }

    /**
     * Reads the whole config.json asset into a UTF-8 string in one read, with the buffer sized by
     * available(). Any exception is printed and gives null.
     */
    fun loadJSONFromAsset(): String? {
        var json: String? = null
        try {
            val `is`: InputStream = requireActivity().getAssets().open("config.json")
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    fun getAdapterItems(): ArrayList<RadioItem> {
        // Returns the companion list itself, so the adapter and the companion share one list.
        return radioItemsFromActivity
    }
}
