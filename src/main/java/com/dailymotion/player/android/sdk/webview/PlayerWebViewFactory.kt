package com.dailymotion.player.android.sdk.webview

import android.content.Context

/**
 * Creates the web view the player page is loaded into.
 */
internal class PlayerWebViewFactory {
    fun create(context: Context, controller: PlayerWebViewController): PlayerWebView =
        PlayerWebView(context, controller)
}
