/*
 * Base Media3 session service for playback. Subclasses supply player setup, media preparation,
 * content queries and teardown, while this class handles binding, lifecycle cleanup and passing
 * events to listeners. Clients bind to get either the session or a LocalBinder and register
 * PlaybackControl.PlayerListener instances. The subclass then calls the notify methods as the
 * player changes, and each call is forwarded to every registered listener.
 */
package com.telsano.sydaro.domain.model.player

import androidx.media3.session.MediaSessionService
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Song

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Player and PlayerView stay generic so this base class never depends on a concrete player
 * library. It is a Media3 session service: a media controller's bind gets the session, any other
 * bind (the application's) gets the local binder.
 */
abstract class PlaybackService<Player, PlayerView> : MediaSessionService(), KoinComponent {
    /**
     * LocalBinder.getService returns this value, so binding clients get whatever the subclass
     * exposes here rather than the base instance itself.
     */
    abstract val playbackService: PlaybackService<*, *>

    abstract fun seekToContent(position: Int)

    abstract val currentChannel: Channel?

    abstract val currentContent: ContentWithMedia?

    abstract val contents: List<ContentWithMedia>

    abstract fun prepareMedia(
        content: ContentWithMedia,
        exoPlayer: Player,
        onPlaybackStateChanged: () -> Unit,
        onSameMedia: (Boolean) -> Unit
    )

    /**
     * One binder per service instance, so every non-session bind receives the same object.
     */
    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder? {
        return super.onBind(intent) ?: binder
    }

    abstract fun preparePlayer(
        content: ContentWithMedia,
        playerView: PlayerView,
    ): Player

    abstract fun prepareSong(channel: Channel, song: Song): Player?

    abstract fun prepareSongs(channel: Channel, index: Int, songs: List<Song>): Player?

    var onRelease: () -> Unit = {}

    inner class LocalBinder : Binder() {
        fun getService(): PlaybackService<*, *> = playbackService
    }

    override fun onDestroy() {
        Timber.tag("PlaybackService").d("PlaybackService-onDestroy")
        // Subclass resources are released before the base teardown runs, with the default
        // sendState of false.
        release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.tag("PlaybackService").d("PlaybackService-onTaskRemoved")
        // Removing the app's task triggers the same release as destruction, also with the default
        // sendState.
        release()
        super.onTaskRemoved(rootIntent)
    }

    abstract fun release(sendState: Boolean = false)

    abstract fun releaseAdsLoader()

    /**
     * This is a plain list, so duplicates are allowed: a listener added twice is notified twice,
     * and each removeListener call drops only one occurrence.
     */
    private val listeners = mutableListOf<PlaybackControl.PlayerListener>()

    // Iterates over a copy of the listeners.
    private fun onListeners(block: PlaybackControl.PlayerListener.() -> Unit) {
        // Copying lets a listener add or remove listeners from inside its own callback without a
        // ConcurrentModificationException on the live list.
        listeners.toMutableList().forEach(block)
    }

    fun addListener(listener: PlaybackControl.PlayerListener) {
        listeners.add(listener)
    }

    fun notifyOnIsPlayingChange(isPlaying: Boolean, isReady: Boolean) {
        onListeners { onIsPlayingChange(isPlaying, isReady) }
    }

    fun notifyOnPlaybackStateBuffering() {
        onListeners { onPlaybackStateBuffering() }
    }

    fun notifyOnPlaybackStateEnded() {
        onListeners { onPlaybackStateEnded() }
    }

    fun notifyOnPlaybackStateIdle() {
        onListeners { onPlaybackStateIdle() }
    }

    fun notifyOnPlaybackStateOther() {
        onListeners { onPlaybackStateOther() }
    }

    fun notifyOnPlaybackStateReady() {
        onListeners { onPlaybackStateReady() }
    }

    fun notifyOnPlayerChanged(player: PlaybackControl.Player) {
        onListeners { onPlayerChanged(player) }
    }

    fun notifyOnPlayerError(error: Throwable) {
        onListeners { onPlayerError(error) }
    }

    fun removeListener(listener: PlaybackControl.PlayerListener) {
        listeners.remove(listener)
    }

    abstract fun startPlayerActivityAsPipIfAvailable(context: Context, callback: () -> Unit)
}
