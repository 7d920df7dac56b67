// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.dailymotion.player.android.sdk.logVerbose

/**
 * Chrome client of the player web view; forwards the page's console output to the SDK log.
 */
internal class PlayerWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let {
            logVerbose("console ${it.messageLevel()}: ${it.message()} (${it.sourceId()}:${it.lineNumber()})")
        }
        return true
    }
}
