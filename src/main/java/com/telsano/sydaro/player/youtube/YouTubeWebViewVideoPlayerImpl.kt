/*
 * This class implements VideoPlayer on top of YouTubeWebView. getVideoPlayerView creates the view
 * and routes its states into playerStateListener, which keeps the playing and ready flags and
 * emits an event when the page is ready. Until getVideoPlayerView sets mPlayerView, the play,
 * pause, prepare and release calls reach no view. prepareMovie stores the media so that the ready
 * event can report its duration and whether it is live.
 */
package com.telsano.sydaro.player.youtube

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.VideoPlayer
import com.telsano.sydaro.player.youtube.YouTubeWebViewJavascriptInterface.State
import kotlinx.coroutines.flow.MutableSharedFlow

class YouTubeWebViewVideoPlayerImpl(
    override val lifecycle: LifecycleCoroutineScope,
    override var mPlayerView: YouTubeWebView? = null,
) : VideoPlayer<YouTubeWebView> {

    override var lastEvent: VideoPlayer.Event? = null
    override val eventSharedFlow: MutableSharedFlow<VideoPlayer.Event> = MutableSharedFlow()

    override fun getVideoPlayerView(context: Context, movieToPlay: Movie?): ViewGroup {
        val youTubeWebView = YouTubeWebView(context)
        // Each call replaces the stored view with the newly created one.
        mPlayerView = youTubeWebView

        youTubeWebView.setupJavascriptInterface(
            lifecycle = lifecycle,
            listener = {
                playerStateListener(it)
            }
        )

        return youTubeWebView
    }

    override fun isPlaying() = mIsPlaying
    override fun isReady() = mIsReady

    override fun pause() {
        mPlayerView?.pause()
    }

    override fun play() {
        mPlayerView?.play()
    }

    override fun prepareMovie(movie: Movie) {
        // The ready flag is cleared until the page reports a state that sets it again.
        mIsReady = false
        mMedia = movie.media
        // A missing bookmark becomes 0L. The media source is passed to the view as the video id.
        mPlayerView?.prepareMedia(movie.media.bookmark ?: 0L, movie.media.source)
    }

    override fun release(killService: Boolean) {
        mIsPlaying = false
        mIsReady = false
        mPlayerView?.release()
    }

    private var mIsPlaying: Boolean = false
    private var mIsReady: Boolean = false
    private var mMedia: Media = Media()

    /**
     * Only Playing sets mIsPlaying to true. Ended and UnStarted clear both flags, and every other
     * state marks the player ready but not playing.
     */
    private fun playerStateListener(state: YouTubeWebViewJavascriptInterface.State) {
        when (state) {
            State.Buffering -> {
                mIsPlaying = false
                mIsReady = true
            }
            State.Ended -> {
                mIsPlaying = false
                mIsReady = false
            }
            State.UnStarted -> {
                mIsPlaying = false
                mIsReady = false
            }
            State.VideoCued -> {
                mIsPlaying = false
                mIsReady = true
            }
            State.Ready -> {
                // The position is always reported as 0L. Duration and live status come from the
                // media stored by prepareMovie, or from a default Media() if none has been
                // prepared.
                emitEvent(
                    VideoPlayer.Event.YoutubeWebViewReady(
                        currentPosition = 0L,
                        duration = mMedia.duration,
                        isMediaLive = mMedia.isLive,
                    )
                )
                mIsPlaying = false
                mIsReady = true
            }
            State.Playing -> {
                mIsPlaying = true
                mIsReady = true
            }
            State.Paused -> {
                mIsPlaying = false
                mIsReady = true
            }
        }
    }
}
