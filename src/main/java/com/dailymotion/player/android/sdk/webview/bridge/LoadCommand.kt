/*
 * Hand-builds the load payload as a JSON object, which is sent raw because of the
 * ResumeCommand.instance marker.
 */
package com.dailymotion.player.android.sdk.webview.bridge

import org.json.JSONObject

internal class LoadCommand(val videoId: String?, val playlistId: String?, val startTime: Long?) : BridgeProperty("load", ResumeCommand.instance) {

    override fun getValue(): String? {
        val videoTokens = mutableListOf<String>()
        videoId?.let { videoTokens.add("\"video\":${JSONObject.quote(it)}") }
        playlistId?.let { videoTokens.add("\"playlist\":${JSONObject.quote(it)}") }
        startTime?.let { videoTokens.add("\"startTime\":${it}") }

        // Keys keep video, playlist, startTime order and null ones are skipped: video x1 with
        // startTime 12 gives {"video":"x1","startTime":12}, and all null gives {}.
        return "{${videoTokens.joinToString(",")}}"
    }
}
