/*
 * Sends the loop flag to the web player's command bridge; with no web view or controller, nothing
 * happens.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.LoopProperty

/**
 * enable or disable looping of the player
 */
internal class SetLoopAction(private val playerView: PlayerView, private val loop: Boolean) : () -> Unit {
    override fun invoke() {
        playerView.playerWebView?.controller?.let { it.playerCommandBridge.sendCommand(LoopProperty(loop)) }
    }
}
