/*
 * Produces the same output as AdErrorEvent: the given JSON object with event set to ad_error.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal class AdErrorEventV2(eventString: String) : ImaEvent(eventString) {
    override fun getValue(): String? {
        return JSONObject(eventString!!).apply { put("event", "ad_error") }.toString()
    }
}
