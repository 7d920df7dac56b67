/*
 * Copies each map entry into a JSON object, sent unquoted via the ResumeCommand.instance marker.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal class SetAdsConfigCommand(val customConfig: Map<String, Any?>) : BridgeProperty("set-ads-config", ResumeCommand.instance) {

    override fun getValue(): String? {
        val jsonObject = JSONObject()
        // JSONObject.put with a null value removes the key, so null entries never appear in the
        // output.
        customConfig.forEach { entry -> jsonObject.put(entry.key, entry.value) }
        return jsonObject.toString()
    }
}
