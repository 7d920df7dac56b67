/*
 * Sends a load request for a video, playlist or start time to the JS player through the web view's
 * command bridge. It does nothing when no web view is attached.
 */
package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.webview.bridge.LoadCommand

// action for loading content
internal class LoadContentCommand(
    private val playerView: PlayerView,
    private val videoId: String?,
    private val playlistId: String?,
    private val startTime: Long?
) : () -> Unit {

    override fun invoke() {
        playerView.playerWebView?.run {
            // Null ids and start time are passed into LoadCommand as they are.
            controller.playerCommandBridge.sendCommand(
                LoadCommand(
                    videoId = videoId,
                    playlistId = playlistId,
                    startTime = startTime
                )
            )
        }
    }
}
