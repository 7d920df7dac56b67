/*
 * Routes page events from the Rumble WebView. Errors and page starts are logged, page finish is
 * forwarded to the listener, and navigation stays inside the WebView only for the Rumble embed
 * script URL. Every other URL is handed to openBrowserIntent instead.
 */
package com.telsano.sydaro.player.rumble

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telsano.sydaro.domain.extension.openBrowserIntent
import timber.log.Timber

class RumbleWebViewClient(
    private val context: Context,
    private val listener: Listener,
) : WebViewClient() {

    @Suppress("DEPRECATION", "LogNotTimber")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        // Below API 23 only this older overload logs, and from API 23 only the request-based one
        // does, so each error is logged once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Timber.tag("PlayerScreen").e("onReceivedError | errorCode: $errorCode | description: $description")
        }
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    @Suppress("LogNotTimber")
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.tag("PlayerScreen").e("onReceivedError | errorCode: ${error?.errorCode} | description: ${error?.description}")
        }
        super.onReceivedError(view, request, error)
    }

    @Suppress("LogNotTimber")
    override fun onPageFinished(view: WebView?, url: String?) {
        Timber.tag("PlayerScreen").d("onPageFinished")
        super.onPageFinished(view, url)
        // The listener is told only after the default handling has run.
        listener.onPageFinished()
    }

    @Suppress("LogNotTimber")
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Timber.tag("PlayerScreen").d("onPageStarted")
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val requestUrl = request?.url?.toString().orEmpty()
        // Returning true stops the WebView from loading the URL. A null request becomes an empty
        // string, which also takes the browser branch.
        return if (requestUrl == RUMBLE_EMBED_JS_URL) {
            super.shouldOverrideUrlLoading(view, request)
        } else {
            context.openBrowserIntent(requestUrl)
            true
        }
    }

    interface Listener {
        fun onPageFinished()
    }

    companion object {
        private const val RUMBLE_EMBED_JS_URL = "https://rumble.com/embedJS/YOUR_PUB_CODE"
    }
}
