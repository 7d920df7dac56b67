/*
 * Adapts a RumbleWebView to the VideoPlayer interface: playback-state queries go to the view once
 * one exists, and the view's callbacks become events on the shared flow. getVideoPlayerView must
 * run before prepareMovie for the media to reach the view; otherwise prepareMovie only stores it
 * and emits Loading. mMedia, set by prepareMovie, feeds duration() and onReady.
 */
package com.telsano.sydaro.player.rumble

import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope

import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.VideoPlayer

import kotlinx.coroutines.flow.MutableSharedFlow

class RumbleWebViewVideoPlayerImpl(
    override val lifecycle: LifecycleCoroutineScope,
    override var mPlayerView: RumbleWebView? = null,
) : VideoPlayer<RumbleWebView>, RumbleWebView.Listener {

    private var mMedia = Media()

    override val eventSharedFlow: MutableSharedFlow<VideoPlayer.Event> = MutableSharedFlow()

    override var lastEvent: VideoPlayer.Event? = null

    override fun isPlaying(): Boolean {
        val playerView = mPlayerView
        // With no view yet, the interface's default answer is used.
        return if (playerView == null) super<VideoPlayer>.isPlaying() else playerView.isPlaying()
    }

    override fun isReady(): Boolean {
        val playerView = mPlayerView
        return if (playerView == null) super<VideoPlayer>.isReady() else playerView.isReady()
    }

    override fun getVideoPlayerView(context: Context, movieToPlay: Movie?): ViewGroup {
        // Each call builds a new view and replaces the stored reference.
        return RumbleWebView(context, this).also { rumbleWebView ->
            mPlayerView = rumbleWebView
        }
    }

    override fun duration(): Long {
        return mMedia.duration
    }

    override fun onDestroyView() {

        // If no view was ever created, there is nothing to tear down.
        val playerView = mPlayerView ?: return

        playerView.release()

        playerView.destroy()

    }

    override fun prepareMovie(movie: Movie) {

        mMedia = movie.media

        // A missing bookmark starts playback at position 0.
        mPlayerView?.prepareMedia(movie.media.bookmark ?: 0L, movie.media.source)

        emitEvent(VideoPlayer.Event.Loading)
    }

    override fun release(killService: Boolean) {
        mPlayerView?.release()
    }

    override fun onFullscreen() {
        emitEvent(VideoPlayer.Event.RumbleFullscreen)
    }

    /**
     * Reports position 0. Duration and the live flag come from the last prepared media, or from a
     * default Media if none was prepared.
     */
    override fun onReady() {
        emitEvent(
            VideoPlayer.Event.RumbleReady(
                0L,
                mMedia.duration,
                mMedia.isLive
            )
        )
    }
}
