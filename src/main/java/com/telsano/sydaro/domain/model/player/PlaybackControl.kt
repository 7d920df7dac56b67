/*
 * Defines a player-control contract that is generic over the view type hosting playback. Most
 * methods have empty bodies or neutral results (false, 0 or an empty string), so an implementer
 * overrides only what it needs. The properties have no defaults and must be supplied: contents,
 * currentChannel, currentContent, activity, activityIsLoading, isInPipMode and player. The nested
 * Player wraps the media engine, PlayerListener receives state callbacks, and Activity lets
 * finishPlayerActivity close the hosting screen.
 */
package com.telsano.sydaro.domain.model.player

import android.content.Context
import android.view.ViewGroup
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Song

interface PlaybackControl<PlayerView: ViewGroup> {
    val contents: List<ContentWithMedia>
    val currentChannel: Channel?
    val currentContent: ContentWithMedia?

    fun addListener(listener: PlayerListener) { }
    fun preparePlayer(content: ContentWithMedia, playerView: PlayerView) { }
    /**
     * By default this returns false and prepares nothing; prepareSongs below behaves the same.
     */
    fun prepareSong(channel: Channel, song: Song): Boolean { return false }
    fun prepareSongs(channel: Channel, index: Int, songs: List<Song>): Boolean { return false }
    fun removeListener(listener: PlayerListener) { }

    /**
     * Forwards to the attached activity; when activity is null the call does nothing.
     */
    fun finishPlayerActivity() {
        activity?.finishPlayerActivity()
    }

    fun getUserAgent(context: Context): String { return "" }
    fun hasPlaybackService(): Boolean { return false }
    fun releasePlaybackService(checkActivity: Boolean = true) { }
    fun releasePlaybackServiceAdsLoader() { }
    fun releasePlaybackServiceAndFinishActivity() { }
    fun releasePlaybackServiceWhenItsMovie() { }

    fun setOnRelease(onRelease: () -> Unit) { }

    fun startPlayerActivityAsPipIfAvailable(context: Context, callback: () -> Unit) { }

    var activity: Activity?
    var activityIsLoading: Boolean

    var isInPipMode: Boolean
    /**
     * Unlike activity, player is non-null, so an implementation must always hold some Player
     * instance.
     */
    var player: Player

    interface Activity {
        fun finishPlayerActivity()
    }

    interface Player {
        fun bindPlayer(view: ViewGroup) { }
        fun detachPlayer() { }
        fun getCurrentPosition(): Long { return 0 }
        fun getDuration(): Long { return 0 }
        fun isPlaying(): Boolean { return false }
        fun isPlayingAd(): Boolean { return false }
        fun isPlayingMediaProviderLocal(): Boolean { return false }
        fun isReady(): Boolean { return false }
        fun pause() { }
        fun play() { }

        /**
         * The default body invokes neither callback, so callers relying on onPlaybackStateChanged
         * or onSameMedia need an overriding implementation.
         */
        fun prepareMedia(
            content: ContentWithMedia,
            onPlaybackStateChanged: () -> Unit,
            onSameMedia: (Boolean) -> Unit,
        ) { }

        fun seekTo(position: Long) { }
        fun seekToContent(position: Int) { }
        fun togglePlay() { }
    }

    interface PlayerListener {
        /**
         * Both flags arrive together in a single callback.
         */
        fun onIsPlayingChange(isPlaying: Boolean, isReady: Boolean) { }
        fun onPlaybackStateBuffering() { }
        fun onPlaybackStateEnded() { }
        fun onPlaybackStateIdle() { }
        fun onPlaybackStateOther() { }
        fun onPlaybackStateReady() { }
        fun onPlayerChanged(player: Player) { }
        fun onPlayerError(error: Throwable) { }
    }
}
