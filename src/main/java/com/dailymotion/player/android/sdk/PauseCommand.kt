package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.PausePlayerCommand

internal class PauseCommand(private val player: PlayerView) : () -> Unit {
    override fun invoke() {
        // pause the ad view while an ad keeps the content paused
        with(player) {
            // The ad view is paused only while the ad holds content paused; the JS pause is sent
            // either way.
            if (imaWrapper?.contentPaused == true) {
                val wrapper = imaWrapper
                if (wrapper != null && wrapper.contentPaused) {
                    // The spare view reference may already be cleared, in which case only the JS
                    // player is paused.
                    wrapper.spareViewRef.get()?.pause()
                }
            }
        }

        // send the pause command to the JS player
        player.playerWebView?.run {
            controller.playerCommandBridge.sendCommand(PausePlayerCommand())
        }
    }
}
