/*
 * Pushes the custom config, mute state, scale mode and loop flag from a PlayerParameters set onto
 * the player's web view.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.LoopProperty
import com.dailymotion.player.android.sdk.webview.bridge.MuteEvent
import com.dailymotion.player.android.sdk.webview.bridge.UnmuteEvent

/**
 * apply the given player parameters to the current player
 */
internal class ApplyParametersAction(private val playerView: PlayerView, private val parameters: PlayerParameters) : () -> Unit {
    override fun invoke() {
        // With no web view yet, nothing is applied and no command is sent.
        playerView.playerWebView?.apply {
            parameters.customConfig?.let { setCustomConfig(it) }
            // Unmute is sent explicitly when mute is false, so an earlier mute does not linger.
            if (parameters.mute) {
                controller.playerCommandBridge.sendCommand(MuteEvent())
            } else {
                controller.playerCommandBridge.sendCommand(UnmuteEvent())
            }
            setScaleMode(parameters.scaleMode.stringValue)
            controller.playerCommandBridge.sendCommand(LoopProperty(parameters.loop))
        }
    }
}
