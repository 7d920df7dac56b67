/*
 * A full-size WebView that loads a bundled HTML asset, exposes WebBridge to it as _JP, and passes
 * a video id and bookmark to the page's _jpLoadVideo function. playing is set when the page
 * finishes; state, written by VideoPlayer and WebBridge, says which video to load and whether the
 * page reported ready.
 */
package video.webview

import analytics.Analytics2
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.auth.ErrorReporter
import app.webview.ConsoleChromeClient
import app.webview.PageFinishedListener
import org.json.JSONObject

internal class VideoWebView(
    context: Context,
    val player: VideoPlayer,
) : WebView(context), PageFinishedListener {

    var playing = false
    var state = PlaybackState()

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        webViewClient = BeaconLifecycleCallbacks(context, this)
        webChromeClient = ConsoleChromeClient()
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            allowFileAccess = false
        }
        addJavascriptInterface(WebBridge(this), "_JP")
        // If reading the asset fails, an event and an error are recorded and the view stays
        // without content.
        try {
            loadData(
                context.resources.assets
                    .open("RumbleLoader.html").bufferedReader().use { it.readText() },
                "text/html", "utf-8"
            )
        } catch (t: Throwable) {
            Analytics2.instance.createEvent("WebView")
            ErrorReporter.recordError()
        }
    }

    fun loadVideo(content: PlaybackState) {
        // A state with no id loads nothing.
        if (content.videoId == null) {
            return
        }
        // The id is quoted as a JS string literal so it cannot break out of the call.
        evaluateJavascript(
            "_jpLoadVideo(${content.bookmark}, ${JSONObject.quote(content.videoId)})"
        ) { }
    }

    override fun onPageFinished() {
        playing = true
        // Loads a video bound before the page finished, since bindContent only loads once playing
        // is already true.
        if (!state.ready && state.videoId != null) {
            loadVideo(state)
        }
    }
}
