// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

/**
 * Receives the player state the JS player sends back after a getState command.
 */
interface PlayerStateCallback {
    fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
}
