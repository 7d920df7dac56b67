package playerapi

import com.telsano.sydaro.domain.model.player.PlaybackService

/**
 * Registered first in the playback service's own listeners: passes each player event on to the
 * listeners of its domain PlaybackService side (those PlaybackControlImpl adds for the UI).
 */
class PlaybackListenerForwarder(private val service: PlaybackService<*, *>) : PlaybackListener {
    override fun onPlayingStateChanged(isPlaying: Boolean, isReady: Boolean) =
        service.notifyOnIsPlayingChange(isPlaying, isReady)

    override fun onPlayerError(error: androidx.media3.common.PlaybackException) = service.notifyOnPlayerError(error)
    override fun onIdle() = service.notifyOnPlaybackStateIdle()
    override fun onBuffering() = service.notifyOnPlaybackStateBuffering()
    override fun onReady() = service.notifyOnPlaybackStateReady()
    override fun onPlaybackEnded() = service.notifyOnPlaybackStateEnded()
    override fun onOtherState() = service.notifyOnPlaybackStateOther()
}
