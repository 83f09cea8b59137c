package com.cytanex.duavesureler.activities.radio

import android.graphics.Bitmap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands what the radio service reports (its status and the audio session) to every registered
 * listener. The status is one of the RadioService.PlaybackStatus_* strings.
 */
object StaticEventDistributor {

    interface EventListener {
        fun onEvent(status: String)
        fun onAudioSessionId(isPlaying: Integer?)
        fun onMetaDataReceived(meta: Metadata?, image: Bitmap?)
    }

    private val listeners = CopyOnWriteArrayList<EventListener>()

    @JvmStatic
    fun registerAsListener(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregisterAsListener(listener: EventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onEvent(status: String) {
        listeners.forEach { it.onEvent(status) }
    }

    @JvmStatic
    fun onAudioSessionId(id: Integer?) {
        listeners.forEach { it.onAudioSessionId(id) }
    }
}
