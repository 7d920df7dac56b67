package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.FullscreenToggleEvent

// toggles the tracked fullscreen state and notifies the JS player.
internal class FullscreenChangedCommand(private val playerView: PlayerView) : () -> Unit {
    /**
     * The flag is toggled, not set, so every call must match a real fullscreen change or the state
     * inverts.
     */
    override fun invoke() {
        val webView = playerView.playerWebView ?: return
        webView.controller.playbackPermitted = !webView.controller.playbackPermitted

        webView.controller.playerCommandBridge.sendCommand(FullscreenToggleEvent())
    }
}
