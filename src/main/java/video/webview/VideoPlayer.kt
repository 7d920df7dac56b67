/*
 * Drives a web-based video through VideoWebView: createView builds the view, bindContent writes
 * the movie's source and bookmark into the view's PlaybackState, and release and onDestroyView
 * reset the page through JavaScript. bindContent only touches the view after createView has run;
 * before that it just stores the media for getDuration. Volume, position, play and pause have no
 * effect, volume reads as 0 and ads are never reported.
 */
package video.webview

import android.content.Context
import android.view.ViewGroup
import app.model.Channel
import app.model.Media
import app.model.Movie
import app.player3.ApiResponse
import app.player3.ContentSwitchState
import app.player3.PlayerController
import app.player3.PlayerState
import app.flow.EventFlow
import events.createEventFlow
import kotlinx.coroutines.CoroutineScope
import util.PlayerStateUtils

internal class VideoPlayer(
    override val lifecycle: CoroutineScope,
) : PlayerController {

    private var content: PlayerState? = null
    private var videoInfo: Media = Media()
    private val coroutineScope = createEventFlow()
    private var webView: VideoWebView? = null

    /**
     * Reflects the view's playing flag, which VideoWebView sets when its loader page finishes, not
     * actual playback.
     */
    override val isPlaying get() = webView?.playing ?: false

    override fun onStop() {
        //Note: Does NOT pause the video
    }

    /**
     * The stop argument is ignored; the view is kept with a fresh, not-ready state.
     */
    override fun release(stop: Boolean) {
        webView?.run {
            evaluateJavascript("_jpRelease()") { }
            playing = false
            state = PlaybackState()
        }
    }

    override fun createView(context: Context, movie: Movie, controls: Boolean): ViewGroup {
        webView = VideoWebView(context, this)
        return webView!!
    }

    override fun onDestroyView() {
        webView ?: return
        webView!!.run {
            evaluateJavascript("_jpRelease()") { }
            playing = false
            state = PlaybackState()
            destroy()
        }
    }

    override fun switchContent(content: PlayerState?, from: PlayerState?) {
        PlayerStateUtils.switchContent(this, content, from)
    }

    override fun bindContent(channel: Channel, response: ApiResponse) {
        // Throws ClassCastException for any response that is not a Movie.
        response as Movie
        videoInfo = response.media
        if (webView != null) {
            val videoId = videoInfo.source
            val state = webView!!.state
            // State is rebuilt, clearing readiness, only for a new id or a not-ready page; if the
            // page has not finished yet, onPageFinished loads it later. E.g. same id and ready
            // leaves the view alone.
            if (videoId != state.videoId || !state.ready) {
                webView!!.state = PlaybackState(
                    videoId = videoId,
                    bookmark = videoInfo.bookmark ?: 0L,
                )
                if (isPlaying) {
                    webView!!.loadVideo(webView!!.state)
                }
            }
        }
        switchContent(ContentSwitchState, getContent())
    }

    override val isReady
        get() = webView?.state?.ready ?: false

    override fun getScope(): EventFlow {
        return coroutineScope
    }

    override fun getContent(): PlayerState? {
        return content
    }

    override fun setContent(state: PlayerState?) {
        content = state
    }

    override fun setVolume(volume: Int) {
    }

    override fun getVolume(): Int {
        return 0
    }

    override fun isPlayingAd(): Boolean {
        return false
    }

    override fun getDuration(): Long {
        return videoInfo.duration
    }

    override fun getPosition(): Long {
        return 0
    }

    override fun play() {
    }

    override fun pause() {
    }
}
