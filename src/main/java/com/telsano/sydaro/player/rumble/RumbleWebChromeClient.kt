/*
 * Forwards each console message from the page to Timber under the "PlayerScreen" tag with its
 * level and line number, then returns whatever the default handler returns.
 */
package com.telsano.sydaro.player.rumble

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import timber.log.Timber

class RumbleWebChromeClient : WebChromeClient() {

    @Suppress("LogNotTimber")
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Timber.tag("PlayerScreen")
            .d(
                consoleMessage.run {
                    "level: ${messageLevel()} | line: ${lineNumber()}\n${message()}"
                }
            )
        return super.onConsoleMessage(consoleMessage)
    }
}
