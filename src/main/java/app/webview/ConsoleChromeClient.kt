/*
 * WebChromeClient that logs each WebView console message under the WebView tag with its level and
 * line number, then returns the default handling's result.
 */
package app.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import logging.log

class ConsoleChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        log(
            "WebView",
            message = "level: ${consoleMessage.messageLevel()} | line: ${consoleMessage.lineNumber()}\n" +
                consoleMessage.message()
        )

        return super.onConsoleMessage(consoleMessage)
    }
}
