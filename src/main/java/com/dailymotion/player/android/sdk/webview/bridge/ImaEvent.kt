/*
 * Base for IMA events, all sent under the name ima with the ResumeCommand.instance marker, so
 * JsCommandSender appends getValue() as raw JSON; toEventJson builds only {"event": name}.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal abstract class ImaEvent(val eventString: String? = null) : BridgeProperty("ima", ResumeCommand.instance) {
    companion object {
        @JvmStatic
        fun toEventJson(eventName: String): String {
            return JSONObject().apply { put("event", eventName) }.toString()
        }
    }
}
