package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.GetPlayerStateCommand

// sent after the view is ready. The caller gets the actual state in the callback when the js replies.
internal class GetStateCommand(
    private val view: PlayerView,
    private val callback: PlayerView.PlayerStateCallback
) : () -> Unit {

    /**
     * Does nothing without a registered web view; the callback fires only when the JS replies.
     */
    override fun invoke() {
        val webView = view.playerWebView ?: return
        val wrapper = PlayerStateCallbackWrapper(callback)
        val webController = webView.controller
        // Only one state listener is kept, so a second getState before the reply replaces the
        // first callback.
        webController.playerStateListener = wrapper
        webController.playerCommandBridge.sendCommand(GetPlayerStateCommand())
    }
}
