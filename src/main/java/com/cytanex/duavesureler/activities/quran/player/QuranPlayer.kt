/*
 * Streams one verse's audio from a remote MP3 with a single MediaPlayer. playAyah builds the
 * address from the verse id and hands it to startMediaPlayer, which first stops and releases any
 * earlier player, so only one exists at a time. Preparation runs asynchronously and playback
 * starts in the prepared callback, and the end of playback is reported through
 * onCompletionListener. Callers use stopMediaPlayer to end playback and free the player.
 */
package com.cytanex.duavesureler.activities.quran.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

import com.alnolin.utilcommon.AndroidVersionUtils
import com.cytanex.duavesureler.activities.quran.model.QuranDetailItem

class QuranPlayer(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    var onCompletionListener: (() -> Unit)? = null

    fun playAyah(ayah: QuranDetailItem) {
        // Only ayah.id picks the file; suraId and verseId play no part.
        val url = "https://cdn.islamic.network/quran/audio/64/ar.alafasy/${ayah.id}.mp3"
        startMediaPlayer(url)
    }


    private fun startMediaPlayer(url: String) {
        stopMediaPlayer()
        val newPlayer = MediaPlayer()
        // Audio attributes exist from Lollipop on; older versions fall back to the music stream
        // type.
        if(AndroidVersionUtils.isLollipopOrMore()){
            newPlayer.setAudioAttributes(AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build())
        }else
            newPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)

        newPlayer.setDataSource(context, Uri.parse(url))
        newPlayer.prepareAsync()
        newPlayer.setOnPreparedListener {
            it.start()
        }
        newPlayer.setOnCompletionListener {
            onCompletionListener?.invoke()
        }
        mediaPlayer = newPlayer
    }

    fun stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.stop()
            } catch (e: IllegalStateException) {
                // Not stoppable while preparing or after an error; release still frees it.
            }
            mediaPlayer?.release()
            // Clearing the field makes a repeated stop do nothing.
            mediaPlayer = null
        }
    }
}
