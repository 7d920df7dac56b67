/*
 * Builds an impression event: a non-null eventString is parsed and nested under ad, while a null
 * one yields just {"event":"impression"}.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal class ImpressionEvent(eventString: String?) : ImaEvent(eventString) {
    override fun getValue(): String? {
        return JSONObject().apply {
            put("event", "impression")
            eventString?.let { put("ad", JSONObject(it)) }
        }.toString()
    }
}
