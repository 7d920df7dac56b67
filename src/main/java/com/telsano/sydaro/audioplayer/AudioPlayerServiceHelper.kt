/*
 * Fragment extensions that drive the audio service returned by withAudioService and report its
 * player's state; each does nothing when that lookup yields null. bindListener pushes the current
 * state at once, then forwards later player events, and returns a closure the caller must run on
 * teardown to detach the listener.
 */
package com.telsano.sydaro.audioplayer

import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.Player
import com.telsano.sydaro.util.withAudioService

/**
 * Only ready and idle map to their own values; buffering, ended or any other code becomes OTHER,
 * and LOADING is never produced here.
 */
fun Int.toPlaybackState(): PlaybackState {
    return when (this) {
        PlaybackState.STATE_READY.state -> PlaybackState.STATE_READY
        PlaybackState.STATE_IDLE.state -> PlaybackState.STATE_IDLE
        else -> PlaybackState.OTHER
    }
}

fun Fragment.audioServiceLoadSong(pid: String) {
    withAudioService()?.run {
        loadSong(pid)
        player.playWhenReady = true
    }
}

fun Fragment.audioServicePlayOrPause(pid: String) {
    withAudioService()?.run {
        if (song == null) loadSong(pid) else playOrPause()
    }
}

fun Fragment.bindListener(
    onIsPlayingChanged: (String?, Boolean) -> Unit,
    onPlaybackStateChanged: (PlaybackState) -> Unit
): () -> Unit {
    // Without a bound service there is nothing to unbind later
    val audioService = withAudioService() ?: return {}
    val player = audioService.player
    onPlaybackStateChanged(player.playbackState.toPlaybackState())
    onIsPlayingChanged(audioService.song?.pid, player.isPlaying)

    val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onIsPlayingChanged(audioService.song?.pid, isPlaying)
        }

        override fun onPlaybackStateChanged(state: Int) {
            onPlaybackStateChanged(state.toPlaybackState())
        }
    }
    player.addListener(listener)
    return {
        audioService.player.removeListener(listener)
    }
}
