/*
 * Turns a BridgeProperty into a javascript: URL that calls window.dmpNativeBridgeSendCommand, then
 * loads it in the bound WebView. bindWebView must run first; until then commands are dropped.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import android.webkit.WebView
import com.dailymotion.player.android.sdk.Logger
import org.json.JSONObject
import java.lang.ref.WeakReference

internal class JsCommandSender {

    /**
     * Held weakly so the sender does not keep the WebView alive; once the WebView is collected,
     * sendCommand does nothing.
     */
    var webViewRef = WeakReference<WebView?>(null)

    fun bindWebView(webView: WebView) {
        webViewRef = WeakReference(webView)
    }

    fun sendCommand(command: BridgeProperty) {
        var commandStr = "javascript:window.dmpNativeBridgeSendCommand('${command.name}'"

        // The type marker picks the encoding: strings are quoted, while numbers, booleans and
        // getValue() go in as they are, so getValue() must already be valid JavaScript. For
        // example, a QualityCommand whose string value is 720 becomes
        // javascript:window.dmpNativeBridgeSendCommand('quality', "720"). Unmatched types send
        // only the name.
        when (command.type) {
            MuteCommand.instance -> {
                /* Mute Command have no param() **/
            }
            StopCommand.instance -> {
                commandStr += ", ${JSONObject.quote(command.stringValue)}"
            }
            SeekCommand.instance -> {
                commandStr += ", ${command.longValue}"
            }
            RawValueArg.instance -> {
                commandStr += ", ${command.booleanValue}"
            }
            ResumeCommand.instance -> {
                commandStr += ", ${command.getValue()}"
            }
        }
        commandStr += ")"

        Logger.trace("Sending js command: $commandStr")
        // WebView.loadUrl must be called on the WebView's UI thread.
        webViewRef.get()?.loadUrl(commandStr)
    }
}
