/*
 * Adapts the application-wide playback service to the PlaybackControl interface. The service is
 * read fresh from the application singleton on every access, so while it is absent, most calls
 * quietly do nothing. Callers check hasPlaybackService first. Then preparePlayer replaces the
 * shared player field, which starts as an empty default, with a wrapper that forwards calls to the
 * ExoPlayer the service prepared. Both release paths reset player to an empty default before
 * releasing the service, so code holding this control stops reaching the released ExoPlayer.
 */
package com.telsano.sydaro.player.module

import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.playback.PlaybackService

class PlaybackControlImpl : PlaybackControl {

    private val playbackService: PlaybackService?
        get() = MyApplication.instance.playbackService

    /**
     * Returns false and asks the application to start the service when it is absent, so the caller
     * can retry later; starting it never makes this same call return true.
     */
    override fun hasPlaybackService(): Boolean {
        if (playbackService == null) {
            MyApplication.instance.tryToStartPlaybackService()
            return false
        }
        return true
    }

    override fun preparePlayer(media: Media, playerView: ViewGroup) {
        playbackService?.let { playbackService ->
            if (playerView is StyledPlayerView) {
                val exoPlayer = playbackService.preparePlayer(media, playerView)

                player = object : PlaybackControl.Player {
                    override fun isPlaying(): Boolean = exoPlayer.isPlaying

                    override fun isPlayingAd(): Boolean = exoPlayer.isPlayingAd

                    // A null current media counts as not provider-local, so this is false even
                    // while the player is playing.
                    override fun isPlayingMediaProviderLocal(): Boolean =
                        playbackService.currentMedia?.isProviderLocal == true && exoPlayer.isPlaying

                    override fun play() {
                        exoPlayer.play()
                    }

                    override fun pause() {
                        exoPlayer.pause()
                    }

                    override fun prepareMedia(
                        media: Media,
                        onPlaybackStateChanged: () -> Unit,
                        onSameMedia: (playWhenReady: Boolean) -> Unit
                    ) {
                        playbackService.prepareMedia(
                            exoPlayer,
                            media,
                            onPlaybackStateChanged,
                            onSameMedia
                        )
                    }

                    override val currentPosition: Long
                        get() = exoPlayer.currentPosition
                    override val duration: Long
                        get() = exoPlayer.duration

                    override fun seekTo(millis: Long) = exoPlayer.seekTo(millis)

                    override fun <T> onPlayer(block: T.() -> Unit) {
                        (exoPlayer as? T)?.let(block)
                    }
                }
            }
        }
    }

    /**
     * Kept on the service, so reads give null and writes are dropped while no service exists.
     */
    override var currentPlayingMovie: Movie?
        get() = playbackService?.currentPlayingMovie
        set(value) {
            playbackService?.currentPlayingMovie = value
        }

    override fun releasePlaybackService(checkActivity: Boolean) {
        // With checkActivity set, a registered activity keeps the service alive and this call does
        // nothing.
        if (checkActivity && activity != null) {
            return
        }
        player = object : PlaybackControl.Player {}
        playbackService?.release()
    }

    override fun releasePlaybackServiceAndFinishActivity() {
        player = object : PlaybackControl.Player {}
        playbackService?.release()
        finishPlayerActivity()
    }

    override fun startPlayerActivityAsPipIfAvailable(callback: () -> Unit) {
        // The ads loader is released before the service is asked to start the player activity in
        // picture-in-picture mode.
        playbackService?.let {
            it.releaseAdsLoader()
            it.startPlayerActivityAsPipIfAvailable(callback)
        }
    }

    // Placeholder player relying on the interface's default implementations
    override var player: PlaybackControl.Player = object : PlaybackControl.Player {}

    override var activity: PlaybackControl.Activity? = null

    override var isInPipMode = false
}
