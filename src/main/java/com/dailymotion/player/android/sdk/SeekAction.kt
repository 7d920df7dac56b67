/*
 * Sends a seek command with the given time to the web player, if one exists.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.SeekEvent

/**
 * seek to a time position
 */
internal class SeekAction(private val playerView: PlayerView, private val seekTime: Long) : () -> Unit {
    override fun invoke() {
        playerView.playerWebView?.controller?.let { it.playerCommandBridge.sendCommand(SeekEvent(seekTime)) }
    }
}
