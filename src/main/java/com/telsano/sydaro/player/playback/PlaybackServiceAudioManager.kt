/*
 * Requests and abandons audio focus for media playback, and pauses or resumes the ExoPlayer as
 * focus changes. The audio manager, player and looper come through lambdas, so each call reads
 * them again. If the audio manager is missing or is not an AudioManager, a request reports not
 * granted and abandon does nothing. On API 26 and up, one AudioFocusRequest is built lazily and
 * reused for both request and abandon. Older versions pass the shared listener directly.
 */
package com.telsano.sydaro.player.playback

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import timber.log.Timber

/**
 * A helper class for managing the audio focus when playing media from the Playback Service.
 */
class PlaybackServiceAudioManager(
    private val getAudioManager: () -> Any?,
    private val getExoPlayer: () -> ExoPlayer?,
    private val getMainLooper: () -> Looper
) {

    /**
     * Built on first use and then kept, so later requests and the abandon call all get the same
     * request object.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Reuses the cached request, or builds one for full gain with media/music attributes. The new
     * request accepts a delayed gain and delivers change callbacks on the main looper's thread.
     */
    private fun <T> withAudioFocusRequest(block: (request: AudioFocusRequest) -> T): T {
        var request = audioFocusRequest

        if (request == null) {
            request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
                setAudioAttributes(
                    AudioAttributes.Builder().apply {
                        setUsage(AudioAttributes.USAGE_MEDIA)
                        setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    }.build()
                )
                setAcceptsDelayedFocusGain(true)
                setOnAudioFocusChangeListener(onAudioFocusChangeListener, Handler(getMainLooper()))
            }.build()
        }

        audioFocusRequest = request

        return block(request)
    }

    /**
     * Returns null instead of running the block when the supplied object is not an AudioManager,
     * including when it is null.
     */
    private fun <T> withAudioManager(block: AudioManager.() -> T): T? {
        val manager = getAudioManager() as? AudioManager

        return if (manager != null) {
            manager.block()
        } else {
            null
        }
    }

    fun abandonAudioFocus() {
        withAudioManager {
            if (SDK_INT >= Build.VERSION_CODES.O) {
                withAudioFocusRequest { request -> abandonAudioFocusRequest(request) }
            } else {
                @Suppress("DEPRECATION") abandonAudioFocus(onAudioFocusChangeListener)
            }
        }
    }

    /**
     * True only when focus is granted at once. A delayed grant, a failure or a missing audio
     * manager (a null result) all give false.
     */
    fun requestAudioFocus(): Boolean {
        val linkResult = withAudioManager {
            if (SDK_INT >= Build.VERSION_CODES.O) {
                withAudioFocusRequest { request -> requestAudioFocus(request) }
            } else {
                @Suppress("DEPRECATION") requestAudioFocus(
                    onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        }

        return linkResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Does nothing when no player is available. Every kind of loss, including one that would allow
     * ducking, pauses playback. A gain resumes only when the player is not already playing, and
     * sets playWhenReady before calling play.
     */
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focus ->
        val exoPlayer = getExoPlayer() ?: return@OnAudioFocusChangeListener

        when (focus) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                exoPlayer.pause()
                Timber.tag("PlaybackService").d("onAudioFocusChangeListener to pause")
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (!exoPlayer.isPlaying) {
                    exoPlayer.playWhenReady = true
                    exoPlayer.play()
                    Timber.tag("PlaybackService").d("onAudioFocusChangeListener to play")
                }
            }
        }
    }
}
