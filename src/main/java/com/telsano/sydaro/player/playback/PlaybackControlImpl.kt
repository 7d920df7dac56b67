/*
 * Connects UI code to the playback service held by the application, looking it up on every access
 * so each call does nothing or returns false while no service of this player type exists.
 * Preparing a song, a song list or other content through the service yields an ExoPlayer, which
 * setPlayer wraps in a PlaybackControl.Player, registers with the service and stores in player for
 * views to bind. The release methods reset player to an empty implementation before releasing the
 * service. activity and activityIsLoading record the player screen's state and decide whether the
 * service is released. Song starts are logged and reported to analytics.
 */
package com.telsano.sydaro.player.playback

import android.content.Context
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.LegacyPlayerControlView
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView as StyledPlayerView
import androidx.media3.common.util.Util
import com.telsano.sydaro.R
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.PlaybackService
import timber.log.Timber

class PlaybackControlImpl(
    private val analyticsManager: AnalyticsManager
) : PlaybackControl<StyledPlayerView> {

    // Null while the playback service is not running or has another player type
    private val playbackService: PlaybackService<ExoPlayer, StyledPlayerView>?
        get() = MyApplication.instance.playbackService as? PlaybackService<ExoPlayer, StyledPlayerView>

    override var activity: PlaybackControl.Activity? = null
    override var activityIsLoading = false
    override var isInPipMode = false
    /**
     * Starts as an object with no overridden members. The release methods reset it to such an
     * object so callers stop reaching the released ExoPlayer through it.
     */
    override var player: PlaybackControl.Player = object : PlaybackControl.Player {}
    override val currentChannel: Channel?
        get() = playbackService?.currentChannel
    override val currentContent: ContentWithMedia?
        get() = playbackService?.currentContent
    override val contents: List<ContentWithMedia>
        get() = playbackService?.contents ?: emptyList()
    override fun addListener(listener: PlaybackControl.PlayerListener) {
        playbackService?.addListener(listener)
    }
    /**
     * Passes the app name from resources to Media3's Util.getUserAgent, which combines it with
     * device and library details.
     */
    override fun getUserAgent(context: Context) = Util.getUserAgent(
        context, context.getString(
            R.string.app_name
        )
    )

    /**
     * When the service is missing, this asks the application to start it and still returns false,
     * so a later call is needed to see true.
     */
    override fun hasPlaybackService(): Boolean =
        if (playbackService == null) {
            MyApplication.instance.tryToStartPlaybackService()
            false
        } else {
            true
        }

    override fun prepareSong(channel: Channel, song: Song): Boolean {
        val playbackService = playbackService ?: return false
        // A null player from the service means nothing was prepared, so neither player nor
        // analytics is touched.
        val exoPlayer = playbackService.prepareSong(channel, song) ?: return false
        setPlayer(exoPlayer, playbackService)
        onPlay(channel, song)
        return true
    }

    override fun prepareSongs(channel: Channel, index: Int, songs: List<Song>): Boolean {
        val playbackService = playbackService ?: return false
        val exoPlayer = playbackService.prepareSongs(channel, index, songs) ?: return false
        setPlayer(exoPlayer, playbackService)
        (playbackService.currentContent as? Song)?.let { onPlay(channel, it) }
        return true
    }

    override fun preparePlayer(content: ContentWithMedia, playerView: StyledPlayerView) {
        val playbackService = playbackService ?: return
        val exoPlayer = playbackService.preparePlayer(content, playerView)
        setPlayer(exoPlayer, playbackService)
    }

    override fun releasePlaybackService(checkActivity: Boolean) {
        // With checkActivity true, an open player activity keeps the service alive; false releases
        // it regardless.
        if (checkActivity && activity != null)
            return

        player = object : PlaybackControl.Player {}
        playbackService?.release()
    }

    override fun releasePlaybackServiceAdsLoader() {
        playbackService?.releaseAdsLoader()
    }

    override fun releasePlaybackServiceWhenItsMovie() {
        if (currentContent !is Movie)
            return

        // Release happens only while the activity is still loading and not yet attached. Example:
        // a Movie is current, activity is null and activityIsLoading is true, so the service is
        // released; once activity is set, it is kept.
        if (activity == null && activityIsLoading) {
            player = object : PlaybackControl.Player {}
            playbackService?.release()
        }
    }

    override fun releasePlaybackServiceAndFinishActivity() {
        // Unlike releasePlaybackService, this ignores the activity state and then finishes the
        // player activity.
        player = object : PlaybackControl.Player {}
        playbackService?.release()
        finishPlayerActivity()
    }

    override fun removeListener(listener: PlaybackControl.PlayerListener) {
        playbackService?.removeListener(listener)
    }

    override fun setOnRelease(onRelease: () -> Unit) {
        // Has no effect when the service is absent, so the callback is not kept for a later
        // service.
        playbackService?.onRelease = onRelease
    }

    override fun startPlayerActivityAsPipIfAvailable(context: Context, callback: () -> Unit) {
        val playbackService = playbackService
        // activityIsLoading blocks a second start while one is loading or open; it is set here and
        // not cleared in this class.
        if (playbackService != null && !activityIsLoading && activity == null) {
            activityIsLoading = true
            playbackService.releaseAdsLoader()
            playbackService.startPlayerActivityAsPipIfAvailable(context, callback)
        }
    }

    /**
     * Shared by prepareSong, prepareSongs and seekToContent to log the song and report an audio
     * start.
     */
    private fun onPlay(channel: Channel, song: Song) {
        Timber.tag("PlaybackService").d("onPlay: song=$song")
        analyticsManager.audienceOnPlayAudio(channel = channel, song = song)
    }

    private fun setPlayer(
        exoPlayer: ExoPlayer,
        service: PlaybackService<ExoPlayer, StyledPlayerView>
    ) {
        // The wrapper captures this exoPlayer and service and keeps driving them even after player
        // is replaced.
        val newPlayer = object : PlaybackControl.Player {
            // The view may be any of the control types (the audio bars hold the legacy one); any
            // other ViewGroup is left unbound.
            override fun bindPlayer(view: ViewGroup) {
                (view as? LegacyPlayerControlView)?.player = exoPlayer
                (view as? PlayerControlView)?.player = exoPlayer
                (view as? StyledPlayerView)?.player = exoPlayer
            }
            override fun prepareMedia(
                content: ContentWithMedia,
                onPlaybackStateChanged: () -> Unit,
                onSameMedia: (Boolean) -> Unit
            ) = service.prepareMedia(content, exoPlayer, onPlaybackStateChanged, onSameMedia)
            override fun detachPlayer() {
                exoPlayer.stop()
                service.release()
            }
            override fun play() = exoPlayer.play()
            override fun pause() = exoPlayer.pause()
            override fun isPlaying() = exoPlayer.isPlaying
            // Only STATE_READY counts, so buffering, idle or ended give false even when play was
            // requested.
            override fun isReady() = exoPlayer.playbackState == ExoPlayer.STATE_READY
            override fun getDuration() = exoPlayer.duration
            override fun getCurrentPosition() = exoPlayer.currentPosition
            // False when the current content or its media is null, or when playback is paused.
            override fun isPlayingMediaProviderLocal() = service.currentContent?.media?.isProviderLocal == true && exoPlayer.isPlaying
            override fun isPlayingAd() = exoPlayer.isPlayingAd
            override fun seekTo(position: Long) = exoPlayer.seekTo(position)
            override fun togglePlay() {
                if (exoPlayer.isPlaying)
                    pause()
                else
                    play()
            }
            // After the jump, analytics is reported for the new current content, but only when a
            // channel is set and the content is a Song.
            override fun seekToContent(position: Int) {
                service.seekToContent(position)
                val channel = service.currentChannel ?: return
                (service.currentContent as? Song)?.let { onPlay(channel, it) }
            }
        }
        // Registers the wrapper with the service, then publishes it as player. The previous
        // wrapper is dropped without being stopped.
        service.notifyOnPlayerChanged(newPlayer)
        player = newPlayer
    }
}
