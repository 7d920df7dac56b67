package playerapi

import androidx.media3.common.PlaybackException

/**
 * Player events the playback service forwards to its registered listeners. Every member has an
 * empty default body, so a listener overrides only what it needs.
 */
interface PlaybackListener {
    /** isReady is true when the player is in STATE_READY at the time isPlaying changed. */
    fun onPlayingStateChanged(isPlaying: Boolean, isReady: Boolean) {}
    fun onPlayerError(error: PlaybackException) {}
    fun onIdle() {}
    fun onBuffering() {}
    fun onReady() {}
    fun onPlaybackEnded() {}
    fun onOtherState() {}
}
