/*
 * A full-size WebView loads a player page from the app's assets and controls it by evaluating
 * JavaScript calls. Player states come back through a JavaScript interface registered under the
 * name _JP. setupJavascriptInterface has to run before any states are handled. prepareMedia stores
 * the requested video and loads it at once if the page has already reported Ready; otherwise the
 * Ready state loads it later. release clears the stored content, stops state collection and
 * destroys the view.
 */
package com.telsano.sydaro.player.youtube

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.telsano.sydaro.player.youtube.YouTubeWebViewJavascriptInterface.State
import kotlinx.coroutines.Job
import timber.log.Timber

private const val SOURCE_PAGE_HTML = "YouTubeLoader.html"
private const val SOURCE_PAGE_MIME_TYPE = "text/html"
private const val SOURCE_PAGE_ENCODING = "utf-8"
private const val SOURCE_PAGE_REFERENCE_OBJECT = "_JP"

class YouTubeWebView(
    context: Context,
) : WebView(context) {

    private val javascriptInterface = YouTubeWebViewJavascriptInterface()

    private var jobObserve: Job = Job()
    private var isReady = false
    private var currentContent = Content()

    init {
        // -1 is MATCH_PARENT for both width and height, so the view fills its FrameLayout parent.
        super.setLayoutParams(FrameLayout.LayoutParams(-1, -1))

        webViewClient = YouTubeWebViewClient()

        // JavaScript must be enabled, because every player command in this class goes through
        // evaluateJavascript.
        settings.javaScriptEnabled = true

        // If the asset cannot be opened or read, runCatching yields null and no page is loaded. No
        // state will then arrive.
        val javascriptLoader =
            kotlin.runCatching {
                context.resources.assets.open(SOURCE_PAGE_HTML)
                    .bufferedReader()
                    .use {
                        it.readText()
                    }
            }.getOrNull()

        javascriptLoader?.let {
            loadData(it, SOURCE_PAGE_MIME_TYPE, SOURCE_PAGE_ENCODING)
        }
    }

    fun setupJavascriptInterface(
        lifecycle: LifecycleCoroutineScope,
        listener: (YouTubeWebViewJavascriptInterface.State) -> Unit
    ) {
        // Cancelling the previous collector keeps repeated setup calls from leaving two collectors
        // that would each handle every state.
        jobObserve.cancel()
        jobObserve =
            lifecycle.launchWhenResumed {
                javascriptInterface.state
                    .collect {
                        Timber.tag("PlayerScreen").d("playerStateListener: $it | videoId: $currentContent")
                        when (it) {
                            State.Ready -> {
                                // This covers videos requested before the page was ready. Their
                                // prepareMedia call only stored the content, so the load happens
                                // here.
                                isReady = true
                                if (!currentContent.ready && currentContent.videoId != null)
                                    loadVideo(currentContent)

                            }
                            State.UnStarted -> {
                                // The flow starts as UnStarted while isReady is false, so that
                                // first value changes nothing.
                                if (isReady && !currentContent.ready && currentContent.videoId != null) {
                                    currentContent = currentContent.copy(ready = true)
                                }
                            }
                            else -> Unit
                        }
                        // The listener receives every state after this class has done its own
                        // bookkeeping for it.
                        listener.invoke(it)
                    }
            }
        addJavascriptInterface(javascriptInterface, SOURCE_PAGE_REFERENCE_OBJECT)
    }

    fun prepareMedia(bookmark: Long, videoId: String) {
        // A fresh Content has ready set to false, so the next UnStarted after loading marks it
        // again.
        currentContent = Content(bookmark = bookmark, videoId = videoId)
        if (isReady)
            loadVideo(currentContent)
    }

    fun pause() {
        evaluateJavascript("_jpPause()") {
            Timber.tag("PlayerScreen").d("YouTubeWebView - pause: $it")
        }
    }
    fun play() {
        evaluateJavascript("_jpPlay()") {
            Timber.tag("PlayerScreen").d("YouTubeWebView - play: $it")
        }
    }
    fun release() {
        currentContent = Content()
        jobObserve.cancel()
        destroy()
    }

    private fun loadVideo(content: Content) {
        if (content.videoId == null) return
        // Escaped for use inside a single-quoted JavaScript string
        val videoId = content.videoId.replace("\\", "\\\\").replace("'", "\\'")
        // For bookmark 1500 and id abc, the script is _jpLoadVideo(1500, 'abc'). The bookmark is
        // inserted as a bare number.
        evaluateJavascript("_jpLoadVideo(${content.bookmark}, '$videoId')") {
            Timber.tag("PlayerScreen").d("YouTubeWebView - loadVideo: $it")
        }
    }

    /**
     * ready becomes true only on an UnStarted state that arrives after the page is ready and a
     * video id is set.
     */
    data class Content(
        val bookmark: Long = 0,
        val ready: Boolean = false,
        val videoId: String? = null,
    )
}
