package com.dailymotion.player.android.sdk.webview.bridge

/**
 * Receives the raw JSON events the JS player triggers through the native bridge.
 */
interface BridgeHandler {
    fun onPlayerEvent(event: String)
}
