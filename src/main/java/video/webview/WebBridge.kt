/*
 * Methods called by the page's JavaScript through the _JP interface: onReady marks the view's
 * state ready and moves the player to ReadyState, and onFullscreen moves it to FullscreenState.
 */
package video.webview

import analytics.Analytics2
import android.webkit.JavascriptInterface
import app.auth.ErrorReporter
import app.player3.FullscreenState
import app.player3.ReadyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WebBridge(
    private val webView: VideoWebView,
) {
    @JavascriptInterface
    fun getPubCode() = "YOUR_PUB_CODE"

    @JavascriptInterface
    fun onReady(pubCode: String, videoId: String) {
        Analytics2.instance.createEvent("WebView")
        ErrorReporter.markReady()
        // Only ready changes; the id and bookmark bound by VideoPlayer are kept.
        webView.state = PlaybackState(
            videoId = webView.state.videoId,
            bookmark = webView.state.bookmark,
            ready = true,
        )
        val player = webView.player
        player.switchContent(ReadyState(), player.getContent())
        // Bridge calls arrive on a WebView background thread, so the page script runs on the main
        // dispatcher; after 200 ms it makes the panel background transparent.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            webView.evaluateJavascript(
                """document.querySelector('.panel-holder.panel-fill')
                    .style.backgroundColor="transparent";"""
            ) { }
        }
    }

    @JavascriptInterface
    fun onFullscreen() {
        val player = webView.player
        player.switchContent(FullscreenState, player.getContent())
    }
}
