/*
 * Adapts the Dailymotion Android player SDK to the app's VideoPlayer interface. getVideoPlayerView
 * builds an empty container and asks the SDK for a player. The SDK creates it asynchronously; on
 * success the player view is added to the container and any movie passed in is loaded through
 * prepareMovie. The class is also the SDK's ad and video listener: its callbacks update the
 * playing, ad, ready, position and duration fields and turn them into VideoPlayer events through
 * emitEvent. Error listeners are kept in a map keyed by container id, which prepareMovie fills and
 * cleanPlayer empties; release resets all state.
 */
package com.telsano.sydaro.player.dailymotion

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleCoroutineScope

import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerParameters
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.AdListener
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.listeners.VideoListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.VideoPlayer

import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

class DailymotionVideoPlayerImpl(
    override val lifecycle: LifecycleCoroutineScope
) : VideoPlayer<PlayerView>, AdListener, VideoListener {

    /**
     * Created with default arguments, so there is no replay: a collector that subscribes late does
     * not receive earlier events.
     */
    override val eventSharedFlow = MutableSharedFlow<VideoPlayer.Event>()
    override var mPlayerView: PlayerView? = null
    override var lastEvent: VideoPlayer.Event? = null

    /**
     * Pid of the media last loaded, which lets prepareMovie skip a repeat. It is cleared in
     * getVideoPlayerView and release so the same movie can be loaded again on a new player.
     */
    private var currentMediaPid = ""
    /**
     * Set only by onVideoDurationChange, in the units the SDK reports; position is set by the
     * progress, time-change and seek-end callbacks.
     */
    private var duration: Long = 0
    private var isPlaying: Boolean = false
    private var isPlayingAd: Boolean = false
    private var isReady: Boolean = false
    private var playerContainer: FrameLayout? = null
    private var position: Long = 0

    override fun getVideoPlayerView(context: Context, movieToPlay: Movie?): ViewGroup {
        // Detaches any previous player view and its error listeners before a new container
        // replaces them.
        cleanPlayer()
        currentMediaPid = ""

        playerContainer = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The generated id is the key under which prepareMovie registers this container's
            // error listener.
            id = View.generateViewId()
        }
        // Local reference captured by the callbacks below, so they keep pointing at this container
        // even if playerContainer is later reassigned or nulled.
        val container = playerContainer!!

        // Player creation completes later through playerSetupListener, so the container returned
        // below is still empty at first.
        Dailymotion.createPlayer(
            context = context,
            playerId = "xjrvo",
            playerListener = object : PlayerListener {
                override fun onPlayerError(playerView: PlayerView, error: PlayerError) {
                    super.onPlayerError(playerView, error)
                    // Until prepareMovie registers a listener, or after cleanPlayer clears the
                    // map, the lookup yields null and the error is only passed to the SDK default.
                    playerListeners[container.id]?.onPlayerError(playerView, error)
                }
            },
            videoListener = this@DailymotionVideoPlayerImpl,
            adListener = this@DailymotionVideoPlayerImpl,
            playerSetupListener = object : Dailymotion.PlayerSetupListener {
                override fun onPlayerSetupSuccess(player: PlayerView) {
                    player.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Clears the container so only the new player view is shown.
                    container.removeAllViews()
                    container.addView(player)
                    mPlayerView = player
                    // prepareMovie returns early while mPlayerView is null, so a movie given at
                    // creation is loaded here, once the view exists.
                    movieToPlay?.let { prepareMovie(it) }
                }

                override fun onPlayerSetupFailed(error: PlayerError) {
                    // Setup failures are logged but not reported to observers.
                    onError(error, shouldEmit = false)
                }
            }
        )

        return container
    }

    override fun currentPosition() = position
    override fun duration() = duration
    override fun isPlaying() = isPlaying
    override fun isPlayingAd() = isPlayingAd
    override fun isReady() = isReady

    override fun pause() {
        mPlayerView?.pause()
    }

    override fun play() {
        mPlayerView?.play()
    }

    override fun prepareMovie(movie: Movie) {
        val playerView = mPlayerView ?: return
        // A second call with the same pid does nothing, for example when a screen asks for the
        // current movie again.
        if (currentMediaPid == movie.media.pid) return
        currentMediaPid = movie.media.pid

        playerContainer?.let {
            playerListeners[it.id] = getPlayerListener()
        }

        emitEvent(VideoPlayer.Event.Loading)

        // With no bookmark, playback starts from 0.
        val bookmark = movie.media.bookmark ?: 0L

        // Ad parameters and start time are applied before loadContent, so they take effect for the
        // content being loaded.
        playerView.updateParams(
            PlayerParameters(
                customConfig = movie.media.adUnit.params,
                startTime = bookmark
            )
        )

        playerView.loadContent(
            videoId = movie.media.source,
            startTime = bookmark
        )
    }

    /**
     * Integer division of the position ratio is avoided by converting to Double first, e.g. 30000
     * / 120000 * 100 = 25. With duration 0 the division yields NaN or Infinity rather than
     * throwing; those fall back to the default progress.
     */
    override fun progress(): Int = runCatching { currentPosition().toDouble() / duration() * 100 }
        .getOrNull()?.takeIf { it.isFinite() }?.toInt() ?: super.progress()

    override fun release(killService: Boolean) {
        currentMediaPid = ""
        duration = 0
        isPlaying = false
        isPlayingAd = false
        isReady = false
        position = 0
        cleanPlayer()
    }

    override fun seekTo(position: Long) {
        mPlayerView?.seekTo(position)
    }

    override fun seekToProgress(progress: Int) {
        // Integer arithmetic on Long: a duration of 120000 at progress 25 gives 120000 / 100 * 25
        // = 30000. Any duration below 100 gives 0.
        val position = runCatching { duration() / 100 * progress }.getOrNull()
        position?.let { mPlayerView?.seekTo(it) }
    }


    /**
     * Container view id to error listener. Only containers that have had a movie prepared have an
     * entry.
     */
    private val playerListeners = hashMapOf<Int, PlayerListener>()

    private fun getPlayerListener(): PlayerListener {
        return object : PlayerListener {
            override fun onPlayerError(playerView: PlayerView, error: PlayerError) {
                onError(error)
            }
        }
    }

    /**
     * Ad callbacks set isPlaying together with isPlayingAd, so isPlaying also counts ad playback.
     */
    override fun onAdEnd(playerView: PlayerView, adEnd: PlayerEvent.AdEnd) {
        super.onAdEnd(playerView, adEnd)
        isPlaying = false
        isPlayingAd = false
        emitEvent(VideoPlayer.Event.AdEnded)
    }

    override fun onAdPause(playerView: PlayerView) {
        super.onAdPause(playerView)
        isPlaying = false
        isPlayingAd = false
        emitEvent(VideoPlayer.Event.AdPaused)
    }

    override fun onAdPlay(playerView: PlayerView) {
        super.onAdPlay(playerView)
        isPlaying = true
        isPlayingAd = true
        emitEvent(VideoPlayer.Event.AdPlaying)
    }

    /**
     * An ad start is reported as AdReady, while onAdPlay reports AdPlaying.
     */
    override fun onAdStart(playerView: PlayerView, type: String, position: String) {
        super.onAdStart(playerView, type, position)
        isPlaying = true
        isPlayingAd = true
        emitEvent(VideoPlayer.Event.AdReady)
    }

    override fun onVideoDurationChange(playerEvent: PlayerView, duration: Long) {
        super.onVideoDurationChange(playerEvent, duration)
        this.duration = duration
    }

    override fun onVideoEnd(playerView: PlayerView) {
        super.onVideoEnd(playerView)
        isPlaying = false
        isPlayingAd = false
        isReady = false
        emitEvent(VideoPlayer.Event.Ended)
    }

    override fun onVideoPause(playerView: PlayerView) {
        super.onVideoPause(playerView)
        isPlaying = false
        isPlayingAd = false
        emitEvent(VideoPlayer.Event.Paused)
    }

    override fun onVideoPlaying(playerView: PlayerView) {
        super.onVideoPlaying(playerView)
        isPlaying = true
        isPlayingAd = false
        emitEvent(VideoPlayer.Event.Playing)
    }

    override fun onVideoProgress(playerEvent: PlayerView, time: Long) {
        super.onVideoProgress(playerEvent, time)
        position = time
    }

    /**
     * Pairs with the Loading event from onVideoSeekStart: observers get Ready with the position
     * the seek reached.
     */
    override fun onVideoSeekEnd(playerView: PlayerView, time: Long) {
        super.onVideoSeekEnd(playerView, time)
        position = time
        emitEvent(VideoPlayer.Event.Ready(currentPosition(), duration()))
    }

    override fun onVideoSeekStart(playerView: PlayerView, time: Long) {
        super.onVideoSeekStart(playerView, time)
        emitEvent(VideoPlayer.Event.Loading)
    }

    /**
     * Playback is marked ready but not playing. The Ready event carries zeros rather than the
     * current position and duration.
     */
    override fun onVideoStart(playerView: PlayerView) {
        super.onVideoStart(playerView)
        isPlaying = false
        isPlayingAd = false
        isReady = true
        emitEvent(VideoPlayer.Event.Ready(0, 0))
    }

    /**
     * Progress events are sent only while playing and ready, so time changes after onVideoEnd or
     * during a pause update the position silently.
     */
    override fun onVideoTimeChange(playerView: PlayerView, time: Long) {
        super.onVideoTimeChange(playerView, time)
        position = time
        if (isPlaying && isReady) emitEvent(
            VideoPlayer.Event.Progress(
                currentPosition(),
                duration(),
                progress()
            )
        )
    }

    private fun cleanPlayer() {
        mPlayerView?.let { playerView ->
            runCatching {
                playerListeners.clear()
                playerView.pause()
                // Loading empty content unloads the current video before the view's children are
                // removed.
                playerView.loadContent("", null, null)
                playerView.removeAllViews()
            }
        }
        mPlayerView = null
        playerContainer?.removeAllViews()
        playerContainer = null
    }

    /**
     * Logs the error's code, title and message. Setup failures pass shouldEmit as false, so they
     * are only logged.
     */
    private fun onError(error: PlayerError, shouldEmit: Boolean = true) {
        Timber.tag("PlayerScreen").e(
            "PlayerError: \n%s, \n%s, \n%s",
            "code: ${error.code}",
            "title: ${error.title}",
            "message: ${error.message}"
        )

        // Only errors whose code is not numeric are reported to observers
        if (shouldEmit && error.code.toIntOrNull() == null) {
            emitEvent(VideoPlayer.Event.Error(VideoPlayer.Event.Error.Type.GENERIC))
        }
    }
}
