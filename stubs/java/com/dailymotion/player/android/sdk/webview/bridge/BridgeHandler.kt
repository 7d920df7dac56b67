// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.bridge

/**
 * Receives the raw JSON events the JS player triggers through the native bridge.
 */
interface BridgeHandler {
    fun onPlayerEvent(event: String)
}
