/*
 * Hosts a Rumble player page read from an asset and drives it through a JavaScript bridge
 * registered as _JP. When the page finishes loading, isReady is set, and the page's onReady
 * callback marks the current content ready. prepareMedia loads a video at once only if the page is
 * up; otherwise onPageFinished loads the pending request later. release tells the page to release
 * and resets both flags, so the next prepareMedia starts fresh.
 */
package com.telsano.sydaro.player.rumble

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import com.telsano.sydaro.domain.extension.fakeTouchEvent
import org.json.JSONObject
import timber.log.Timber

private const val SOURCE_PAGE_HTML = "RumbleLoader.html"
private const val SOURCE_PAGE_MIME_TYPE = "text/html"
private const val SOURCE_PAGE_ENCODING = "utf-8"
private const val SOURCE_PAGE_REFERENCE_OBJECT = "_JP"

@SuppressLint("SetJavaScriptEnabled")
class RumbleWebView(
    context: Context,
    private val listener: Listener,
) : WebView(context), RumbleWebViewClient.Listener, RumbleWebViewJavascriptInterface.Listener {

    private val javascriptInterface = RumbleWebViewJavascriptInterface(this)

    private var currentContent = Content()
    /**
     * True once the asset page has finished loading, and false again after release.
     */
    private var isReady = false

    fun isPlaying() = isReady
    fun isReady() = currentContent.ready

    init {
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )

        webViewClient = RumbleWebViewClient(context, this)
        webChromeClient = RumbleWebChromeClient()

        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            allowFileAccess = false
        }

        addJavascriptInterface(
            javascriptInterface,
            SOURCE_PAGE_REFERENCE_OBJECT,
        )

        // If the asset can't be read, the error is only logged and no page is loaded.
        runCatching {
            val html = context.resources.assets
                .open(SOURCE_PAGE_HTML)
                .bufferedReader()
                .use { it.readText() }

            loadData(html, SOURCE_PAGE_MIME_TYPE, SOURCE_PAGE_ENCODING)
        }.onFailure { Timber.tag("PlayerScreen").e(it) }
    }

    fun prepareMedia(bookmark: Long, videoId: String) {
        // A repeat request for an id that is already ready is ignored. Any other request replaces
        // the content with ready reset to false; for example, prepareMedia(30, "x") called before
        // the page loads is stored and then loaded by onPageFinished.
        if (videoId == currentContent.videoId && currentContent.ready) return

        currentContent = Content(bookmark, videoId = videoId)

        if (isReady) loadVideo(currentContent)
    }

    fun release() {
        evaluateJavascript("_jpRelease()") {}
        isReady = false
        currentContent = Content()
    }

    override fun onPageFinished() {
        isReady = true
        if (!currentContent.ready && currentContent.videoId != null) loadVideo(currentContent)
    }

    override fun onFullscreen() {
        listener.onFullscreen()
    }

    override fun onReady(pubCode: String, videoId: String) {
        Timber.tag("PlayerScreen").d("RumbleWebView-onReady: $pubCode | $videoId")

        // copy keeps the bookmark and id and only flips ready.
        currentContent = currentContent.copy(ready = true)
        listener.onReady()
        initVideo()
    }

    private fun initVideo() {
        fakeTouchEvent()
    }

    private fun loadVideo(content: Content) {
        if (content.videoId == null) return

        // The id is passed as a quoted JS string literal so it cannot break out of the call
        val functionCall = "_jpLoadVideo(${content.bookmark}, ${JSONObject.quote(content.videoId)})"
        evaluateJavascript(functionCall) {
            Timber.tag("PlayerScreen").d("RumbleWebView-loadVideo")
        }
    }

    /**
     * videoId stays null until prepareMedia is called, and ready stays false until the page
     * reports onReady.
     */
    data class Content(
        val bookmark: Long = 0,
        val ready: Boolean = false,
        val videoId: String? = null,
    )

    interface Listener {
        fun onFullscreen()
        fun onReady()
    }
}
