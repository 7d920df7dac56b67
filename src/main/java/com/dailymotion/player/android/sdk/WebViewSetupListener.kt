package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.Dailymotion.PlayerSetupListener
import com.dailymotion.player.android.sdk.webview.PlayerWebView
import com.dailymotion.player.android.sdk.webview.error.PlayerError

// listener used for setup; the web view is added to the playerView once the JS player is ready.
internal class WebViewSetupListener(
    private val playerView: PlayerView,
    private val webView: PlayerWebView,
    private val listener: PlayerSetupListener
) : PlayerSetupListener {

    override fun onPlayerSetupFailed(error: PlayerError) {
        Logger.logError("Error during JS Player initialization: ${error.message}")
        listener.onPlayerSetupFailed(error)
    }

    /**
     * The web view is attached before readiness is set, so commands run as soon as they are
     * allowed find playerWebView non-null.
     */
    override fun onPlayerSetupSuccess(player: PlayerView) {
        playerView.registerPlayerWebView(webView)
        playerView.isPlayerWebViewReady.set(true)
        // The outer PlayerView is passed on, not the player argument received.
        listener.onPlayerSetupSuccess(playerView)
    }
}
