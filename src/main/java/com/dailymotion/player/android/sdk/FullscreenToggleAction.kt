package com.dailymotion.player.android.sdk

import org.json.JSONObject

/**
 * toggle the player to or out of full screen
 */
internal class FullscreenToggleAction(private val playerView: PlayerView) : () -> Unit {
    override fun invoke() {
        playerView.playerWebView?.controller?.let {
            // The request is fed to the controller as if it were an incoming web event, so the
            // normal fullscreen handling runs.
            it.handleEvent(
                JSONObject().apply {
                    put("event", "fullscreen_toggle_requested")
                }.toString()
            )
        }
    }
}
