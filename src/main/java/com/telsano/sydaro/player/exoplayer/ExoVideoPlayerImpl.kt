/*
 * Adapts a shared PlaybackControl to the VideoPlayer contract by turning player callbacks and a
 * once-a-second poll into Events. prepareMovie emits Loading and signs protected media first if
 * needed. preparePlaybackService then waits for the playback service, re-registers playerListener,
 * binds the view made by getVideoPlayerView and restarts the timer. getVideoPlayerView must run
 * before prepareMovie, or preparation quietly stops. The flags isReady, isPlayingAd and triedAgain
 * are shared by the listener and the timer and decide which events fire, and release undoes the
 * listener, the timer and the view binding.
 */
package com.telsano.sydaro.player.exoplayer

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleCoroutineScope

import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.ui.PlayerView as StyledPlayerView
import androidx.media3.datasource.HttpDataSource
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.domain.model.player.VideoPlayer.Event
import com.telsano.sydaro.domain.usecase.GetSignedMediaUseCase
import com.telsano.sydaro.util.launchDelayed

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

import timber.log.Timber

class ExoVideoPlayerImpl(
    override val lifecycle: LifecycleCoroutineScope,
    private val getMediaSourceSigned: GetSignedMediaUseCase,
    private val playbackControl: PlaybackControl<StyledPlayerView>
) : VideoPlayer<StyledPlayerView> {

    /**
     * Created with no replay and no extra buffer, so a collector that subscribes late sees none of
     * the earlier events.
     */
    override val eventSharedFlow = MutableSharedFlow<VideoPlayer.Event>()
    override var lastEvent: Event? = null
    override var mPlayerView: StyledPlayerView? = null

    /**
     * Counts waits for the playback service during one preparation.
     */
    private var preparePlaybackServiceAttempt = 0
    /**
     * Set true on READY and false on ended, idle and release; it decides whether buffering emits
     * Loading and whether the timer emits Progress.
     */
    private var isReady = false
    /**
     * Holds the ad state last seen, so a change from ad to content can be turned into AdEnded.
     */
    private var isPlayingAd = false
    /**
     * Allows one TRY_AGAIN error; reaching Ready or Playing clears it.
     */
    private var triedAgain = false
    /**
     * Starts as an empty Job so that cancel() works in initTimer and release before any timer has
     * run.
     */
    private var timerJob: Job = Job()

    /**
     * Each call builds a new view and replaces mPlayerView, so the next preparation binds to the
     * newest view.
     */
    override fun getVideoPlayerView(context: Context, movieToPlay: Movie?): ViewGroup {
        return StyledPlayerView(context)
            .also {
                it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                mPlayerView = it
            }
    }

    override fun currentPosition(): Long {
        // Milliseconds become whole seconds, truncated; any negative value is clamped to 0. E.g.
        // 90,500 ms gives 90.
        return max(playbackControl.player.getCurrentPosition() / 1000, 0L)
    }

    override fun duration(): Long {
        return max(playbackControl.player.getDuration() / 1000, 0L)
    }

    override fun isPlaying(): Boolean {
        return playbackControl.player.isPlaying()
    }

    override fun isPlayingAd(): Boolean {
        return playbackControl.player.isPlayingAd()
    }

    override fun isReady(): Boolean {
        // Returns the tracked flag rather than asking the player.
        return isReady
    }

    override fun pause() {
        playbackControl.player.pause()
    }

    override fun play() {
        playbackControl.player.play()
    }

    override fun prepareMovie(movie: Movie) {
        emitEvent(Event.Loading)
        if (!movie.media.isMediaSourceProtected) {
            preparePlaybackService(movie)
        } else {
            // Protected media is signed first, with preparePlaybackService handed over as the
            // callback.
            getMediaSourceSigned.byApi(lifecycle, movie, ::preparePlaybackService)
        }
    }

    private fun preparePlaybackService(movie: Movie) {
        // With no view nothing is prepared, and the Loading already emitted stays the last event.
        if (mPlayerView == null) return
        if (!playbackControl.hasPlaybackService()) {
            // Up to four retries 3 s apart, about 12 s in all, wait for the playback service
            // before a GENERIC error is emitted; the counter resets once the service is found
            // or the error is emitted.
            if (preparePlaybackServiceAttempt < 4) {
                Timber.tag("PlayerScreen").e("Not hasPlaybackService")
                preparePlaybackServiceAttempt++
                lifecycle.launchDelayed(3000) {
                    preparePlaybackService(movie)
                }
            } else {
                preparePlaybackServiceAttempt = 0
                emitEvent(Event.Error(VideoPlayer.Event.Error.Type.GENERIC))
            }
            return
        }

        preparePlaybackServiceAttempt = 0
        // Removing before adding keeps the listener from being registered twice over repeated
        // preparations.
        playbackControl.removeListener(playerListener)
        mPlayerView!!.useController = false
        mPlayerView!!.controllerHideOnTouch = false
        mPlayerView!!.controllerShowTimeoutMs = 5000

        // Throws ClassCastException if the movie is not ContentWithMedia.
        val content = movie as ContentWithMedia
        playbackControl.preparePlayer(content, mPlayerView!!)
        playbackControl.addListener(playerListener)
        playbackControl.player.bindPlayer(mPlayerView!!)
        // The lambdas send end and ready into the same listener; isReady here is the field,
        // already true after onPlaybackStateReady, so a stopped player yields Paused or AdPaused.
        playbackControl.player.prepareMedia(
            content,
            {
                playerListener.onPlaybackStateEnded()
            },
            {
                playerListener.onPlaybackStateReady()
                playerListener.onIsPlayingChange(it, isReady)
            }
        )

        initTimer()
    }

    private val playerListener = object : PlaybackControl.PlayerListener {
        override fun onPlaybackStateEnded() {
            isReady = false
            emitEvent(Event.Ended)
        }

        // Idle is reported like a natural end.
        override fun onPlaybackStateIdle() {
            isReady = false
            emitEvent(Event.Ended)
        }

        // An ad gives AdReady; otherwise AdEnded fires first only if the previous state was an ad.
        override fun onPlaybackStateReady() {
            triedAgain = false
            isReady = true

            if (playbackControl.player.isPlayingAd()) {
                isPlayingAd = true
                emitEvent(Event.AdReady)
            } else {
                if (isPlayingAd) {
                    emitEvent(Event.AdEnded)
                }
                isPlayingAd = false
                emitEvent(Event.Ready(currentPosition(), duration()))
            }
        }

        // Before the first READY nothing is emitted, since prepareMovie already sent Loading.
        override fun onPlaybackStateBuffering() {
            if (isReady) {
                emitEvent(Event.Loading)
            }
        }

        // The isReady parameter shadows the field. Ad cases are checked before plain ones, and a
        // player neither playing nor ready emits no event.
        override fun onIsPlayingChange(isPlaying: Boolean, isReady: Boolean) {
            if (isPlaying) {
                triedAgain = false
            }
            val event = when {
                isPlaying && playbackControl.player.isPlayingAd() -> Event.AdPlaying.also { isPlayingAd = true }
                isPlaying -> Event.Playing
                isReady && playbackControl.player.isPlayingAd() -> Event.AdPaused.also { isPlayingAd = true }
                isReady -> Event.Paused
                else -> null
            }
            event?.let { emitEvent(it) }
        }

        // Detaches only; the listener comes back at the next preparePlaybackService.
        override fun onPlayerChanged(player: PlaybackControl.Player) {
            playbackControl.removeListener(this)
        }

        override fun onPlayerError(error: Throwable) {
            Timber.tag("PlayerScreen").e(error, "PlaybackException.error")
            // The service is released before the error is classified.
            playbackControl.releasePlaybackService()
            // Stuck or reset HLS playlists, falling behind the live window and HTTP 403 count as
            // retryable. E.g. a first 403 gives TRY_AGAIN, and a second one before Ready or
            // Playing gives GENERIC.
            val retry = when {
                error.cause is HlsPlaylistTracker.PlaylistStuckException -> true
                error.cause is HlsPlaylistTracker.PlaylistResetException -> true
                error.cause is BehindLiveWindowException -> true
                error.cause is HttpDataSource.InvalidResponseCodeException && (error.cause as HttpDataSource.InvalidResponseCodeException).responseCode == 403 -> true
                else -> false
            }
            emitEvent(
                Event.Error(
                    if (!triedAgain && retry) {
                        triedAgain = true
                        VideoPlayer.Event.Error.Type.TRY_AGAIN
                    } else {
                        VideoPlayer.Event.Error.Type.GENERIC
                    }
                )
            )
        }
    }

    override fun progress(): Int {
        // With a zero duration the division gives NaN or infinity without throwing; those fall
        // back to the default progress. E.g. 30 s of 120 s gives 25.
        return runCatching {
            ((currentPosition().toDouble() / duration().toDouble()) * 100).takeIf { it.isFinite() }?.toInt()
        }.getOrNull() ?: super.progress()
    }

    override fun release(killService: Boolean) {
        playbackControl.removeListener(playerListener)
        isReady = false
        timerJob.cancel()

        // When no activity is present or loading and the current content is a local live movie,
        // the service is released even without killService.
        val lastIsLive = playbackControl.activity == null && !playbackControl.activityIsLoading &&
                playbackControl.currentContent.let {
                    it is Movie && it.media.isProviderLocal && it.media.isLive
                }

        if (killService || lastIsLive) {
            playbackControl.releasePlaybackService()
        }

        // Pauses the view and unbinds it from the player.
        mPlayerView?.onPause()
        mPlayerView?.player = null
    }

    override fun seekTo(position: Long) {
        playbackControl.player.seekTo(position)
    }

    override fun seekToProgress(progress: Int) {
        // Progress percent becomes milliseconds. E.g. a duration of 120 s at 25 gives 120,000 /
        // 100 × 25 = 30,000 ms; progress is not clamped to 0–100.
        runCatching {
            (duration().toDouble() * 1000) / 100 * progress
        }.getOrNull()?.toLong()?.let { pos ->
            playbackControl.player.seekTo(pos)
        }
    }

    /**
     * Polls once a second, the first tick after 1 s. The loop waits on IO but reads the player and
     * emits on Main, and launchWhenCreated suspends it while the lifecycle is below CREATED.
     */
    private fun initTimer() {
        timerJob.cancel()
        timerJob = lifecycle.launchWhenCreated {
            withContext(Dispatchers.IO) {
                delay(1000)
                while (true) {
                    withContext(Dispatchers.Main) {
                        // Emit AdEnded event because we don't have a listener for ads
                        if (isPlayingAd && !isPlayingAd()) {
                            isPlayingAd = false
                            emitEvent(Event.AdEnded)
                            emitEvent(Event.Ready(currentPosition(), duration()))
                        }
                        // Progress is sent only while playing and after READY, so a pause or
                        // buffering stops updates.
                        if (isPlaying() && isReady) {
                            emitEvent(
                                Event.Progress(
                                    currentPosition(),
                                    duration(),
                                    progress()
                                )
                            )
                        }
                    }
                    delay(1000)
                }
            }
        }
    }
}
