// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview

import android.net.http.SslError
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.dailymotion.player.android.sdk.Logger
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * What the player web view reports to its controller: bridge events and page load errors.
 */
internal interface WebViewCallbacks {
    fun handleEvent(eventPayload: String)

    fun onReceivedError(request: WebResourceRequest?, error: WebResourceError?)

    fun onReceivedError(error: PlayerError)

    fun onReceivedHttpError(request: WebResourceRequest?, error: WebResourceResponse?)

    /**
     * SSL errors are only logged; the WebView itself cancels the load.
     */
    fun onReceivedSslError(error: SslError?) {
        Logger.logError("WebView received an SSL error: ${error?.primaryError} for ${error?.url}")
    }
}
