/*
 * Drives a PlayerView through the PlaybackController reached by casting playerHost, and reports
 * position, duration and progress from that controller's player. Songs go straight to the
 * controller. Movies are paused first and then prepared, some only after PlayerScreenUpdater calls
 * back through a PlayerFunctionReference. Preparation waits for the playback service, reuses or
 * builds its ExoPlayer, attaches the shared PlayerEventListener and starts a polling job.
 * createView must run first, since preparation does nothing while playerView is null.
 */
package player.screen

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.ui.PlayerView
import app.auth.ErrorLogger
import app.diagnostics.EventLogger
import app.live.channel.ContentRepository
import app.live.channel.PlayerScreenUpdater
import app.model.Channel
import app.model.Movie
import app.model.Song
import app.model.VideoSource
import app.playback.ExoPlayerConfigurer
import app.playback.PlaybackController
import app.player.ApiResponse
import app.player.AppTheme
import app.player.ErrorState
import app.player.Paused
import app.player.PlaybackState
import app.player.PlayerError2
import app.player.PlayerEvent
import app.player.VideoPlayer
import app.player2.PlayerEventLambda
import app.state.PlayerStateUtils
import app.ui2.Delayed3sTask
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.player.playback.PlaybackServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PlayerPresenter(
    override val lifecycle: CoroutineScope,
    val repository: ContentRepository,
    val playerHost: AppTheme,
) : VideoPlayer {
    var playerView: PlayerView? = null
    /**
     * Starts as an empty Job so the first preparation has something to cancel; each preparation
     * replaces it with the polling coroutine.
     */
    var playerJob: Job = Job()
    /**
     * adStarted, ready and retrying are read and written by PlayerEventListener as well as here.
     */
    var adStarted = false
    var ready = false
    var retrying = false
    /**
     * Counts how often preparation found no playback service, and is reset only once a service is
     * found.
     */
    var retryCount = 0

    override val eventFlow = MutableSharedFlow<PlayerEvent>()

    override val isPlaying: Boolean
        get() = (playerHost as PlaybackController).player.isPlaying

    override val isPlayingAd: Boolean
        get() = (playerHost as PlaybackController).player.isPlayingAd

    override val isReady: Boolean
        get() = ready

    /**
     * Whole seconds, clamped so that a negative player duration reads as 0.
     */
    override val durationSeconds: Long
        get() = maxOf((playerHost as PlaybackController).player.duration / 1000, 0L)

    override val positionSeconds: Long
        get() = maxOf((playerHost as PlaybackController).player.currentPosition / 1000, 0L)

    /**
     * A zero duration gives NaN or infinity, which falls back to 0; otherwise 30 of 120 seconds
     * gives 25.
     */
    override val progressPercent: Int
        get() = runCatching { positionSeconds.toDouble() / durationSeconds * 100 }.getOrNull()?.takeIf { it.isFinite() }?.toInt() ?: 0

    override fun transitionState(
        next: PlaybackState,
        current: PlaybackState?,
    ) = PlayerStateUtils.transition(this, next, current)

    override var playerState: PlaybackState? = null

    val playerListener = PlayerEventListener(this)

    override fun createView(
        context: Context,
        content: Movie,
        autoplay: Boolean,
    ): ViewGroup =
        PlayerView(context)
            .apply {
                layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            .also { playerView = it }

    override fun loadContent(
        channel: Channel,
        content: ApiResponse,
    ) {
        when (content) {
            is Song -> {
                val controller = playerHost as PlaybackController
                // A song that is already the controller's current item is not restarted.
                if (controller.currentItem != content) {
                    controller.playChannelSong(channel, content)
                }
            }
            is Movie -> {
                transitionState(Paused, playerState)
                // Local movies whose source contains this host first go through
                // PlayerScreenUpdater on the IO dispatcher, with kind 0 of PlayerFunctionReference
                // as the callback into preparePlaybackService. Every other movie is prepared at
                // once.
                if (content.media.provider == VideoSource.LOCAL &&
                    content.media.source.contains("stream.videohost.example")
                ) {
                    val onPrepared =
                        PlayerFunctionReference(
                            1,
                            this,
                            PlayerPresenter::class.java,
                            "preparePlaybackService",
                            "preparePlaybackService(Lcom/telsano/sydaro/domain/model/Movie;)V",
                            0,
                            0,
                        )
                    lifecycle.launch(Dispatchers.IO) {
                        PlayerScreenUpdater(content, repository, onPrepared)
                    }
                } else {
                    preparePlaybackService(content)
                }
            }
        }
    }

    fun preparePlaybackService(content: Movie) {
        val pv = playerView ?: return
        val controller = playerHost as PlaybackController
        val service = PlaybackController.currentService()
        // With no service, each call asks the application to start one and schedules another
        // attempt through Delayed3sTask. Starting from 0, calls at counts 0 to 3 retry, and the
        // fifth call, at count 4, ends in a GENERIC error instead.
        if (service == null) {
            val application = MyApplication.application
            EventLogger.log("tryToStartPlaybackService", "PlaybackService", Throwable("PlaybackService"))
            application.startPlaybackService()
            if (retryCount > 3) {
                transitionState(ErrorState(PlayerError2.GENERIC), playerState)
            } else {
                o7.a_2.a.n("PlayerScreen")
                ErrorLogger.recordRetry()
                retryCount++
                lifecycle.launch(Dispatchers.IO) { Delayed3sTask { preparePlaybackService(content) } }
            }
            return
        }
        retryCount = 0
        // Detached now and added back only after the player and view are set up, so each call ends
        // with one remove followed by one add.
        controller.removeListener(playerListener)
        pv.useController = false
        pv.controllerHideOnTouch = false
        pv.controllerShowTimeoutMs = 5000
        val current = PlaybackController.currentService()
        if (current != null) {
            val impl = current as PlaybackServiceImpl
            val existing = impl.player
            // reuse the service's player when it already holds this content
            val player: ExoPlayer =
                if (existing != null && impl.currentContent?.pid == content.pid) {
                    o7.a_2.a.n("PlaybackService")
                    ErrorLogger.recordPlayerSetup()
                    existing
                } else {
                    o7.a_2.a.n("PlaybackService")
                    ErrorLogger.recordPlayerSetup()
                    // A new player is built when the service has none or holds a different pid. An
                    // existing ads loader is kept; otherwise one is built on the service.
                    val adsLoader = impl.adsLoader ?: ImaAdsLoader.Builder(impl).build()
                    val newPlayer = impl.createPlayer(ExoPlayerConfigurer(impl, adsLoader, pv, content))
                    // The old player is unhooked from the service and released before the new one
                    // takes its place, so only the new player reports to the service.
                    val oldPlayer = impl.player
                    if (oldPlayer != null) {
                        oldPlayer.removeListener(impl)
                        oldPlayer.release()
                    }
                    impl.player = newPlayer
                    newPlayer.addListener(impl)
                    // playWhenReady stays false so the new player does not start on its own once
                    // it is prepared.
                    newPlayer.playWhenReady = false
                    impl.adsLoader = adsLoader
                    adsLoader.setPlayer(newPlayer)
                    newPlayer
                }
            controller.attachPlayer(player, current)
        }
        controller.addListener(playerListener)
        controller.player.attachView(pv)
        controller.player.load(content, AdUnit(this, 0), PlayerEventLambda(this, 2))
        // The previous polling job is cancelled first, so only one ticker refreshes this
        // presenter.
        playerJob.cancel()
        playerJob = lifecycle.launch { PollingStarter(this@PlayerPresenter) }
    }

    override fun releasePlayer(wasReady: Boolean) {
        val controller = playerHost as PlaybackController
        controller.removeListener(playerListener)
        // Clearing ready stops onPlaybackPaused from emitting Paused after release.
        ready = false
        playerJob.cancel()
        if (wasReady) {
            controller.setReady(true)
        }
        // The view is paused and unbound from its player; the player itself is not released here.
        playerView?.apply {
            onPause()
            player = null
        }
    }

    override fun onDestroyView() {}

    override fun play() { (playerHost as PlaybackController).player.play() }

    override fun pause() { (playerHost as PlaybackController).player.pause() }

    override fun seekToStart() { (playerHost as PlaybackController).player.seekTo(0) }

    override fun seekToPercent(percent: Int) {
        // The duration in ms is split into hundredths: 120 seconds at 25 percent gives 120000 /
        // 100 * 25 = 30000 ms.
        val ms = runCatching { durationSeconds.toDouble() * 1000 / 100 * percent }.getOrNull() ?: return
        (playerHost as PlaybackController).player.seekTo(ms.toLong())
    }
}
