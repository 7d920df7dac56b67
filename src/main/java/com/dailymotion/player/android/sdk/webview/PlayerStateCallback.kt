package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.events.PlayerEvent

/**
 * Receives the player state the JS player sends back after a getState command.
 */
interface PlayerStateCallback {
    fun onPlayerStateReceived(playerView: PlayerView, playerState: PlayerEvent.PlayerState)
}
