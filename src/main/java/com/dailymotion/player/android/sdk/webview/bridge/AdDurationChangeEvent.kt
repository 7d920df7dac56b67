/*
 * Re-serializes the given JSON object text with its event key set to ad_durationchange, replacing
 * any earlier value.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal class AdDurationChangeEvent(eventString: String) : ImaEvent(eventString) {
    override fun getValue(): String? {
        return JSONObject(eventString!!).apply { put("event", "ad_durationchange") }.toString()
    }
}
