/*
 * Returns the given JSON object text with event set to ad_error; text that is not a JSON object
 * throws JSONException.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal class AdErrorEvent(eventString: String) : ImaEvent(eventString) {
    override fun getValue(): String? {
        return JSONObject(eventString!!).apply { put("event", "ad_error") }.toString()
    }
}
