// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview

import android.content.Context

/**
 * Creates the web view the player page is loaded into.
 */
internal class PlayerWebViewFactory {
    fun create(context: Context, controller: PlayerWebViewController): PlayerWebView =
        PlayerWebView(context, controller)
}
