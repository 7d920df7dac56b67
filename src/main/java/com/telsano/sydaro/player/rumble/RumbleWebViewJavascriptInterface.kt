/*
 * Exposes callbacks and a publication code to page JavaScript. The WebView calls these annotated
 * methods on its own background thread, so each listener call arrives off the main thread.
 */
package com.telsano.sydaro.player.rumble

import android.webkit.JavascriptInterface

class RumbleWebViewJavascriptInterface(private val listener: Listener) {

    @JavascriptInterface
    fun onFullscreen() {
        listener.onFullscreen()
    }

    @JavascriptInterface
    fun onReady(pubCode: String, videoId: String) {
        listener.onReady(pubCode, videoId)
    }

    @JavascriptInterface
    fun getPubCode(): String = PUB_CODE

    interface Listener {
        fun onFullscreen()
        fun onReady(pubCode: String, videoId: String)
    }

    companion object {
        private const val PUB_CODE = "YOUR_PUB_CODE"
    }
}
