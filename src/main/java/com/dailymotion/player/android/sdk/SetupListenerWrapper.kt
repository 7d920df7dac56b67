package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.Dailymotion.PlayerSetupListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Wrap listeners callback to erase the global reference to the player view.
 *
 * @property listener main callback for setup success and failure.
 */
internal class SetupListenerWrapper(private val listener: PlayerSetupListener) : PlayerSetupListener {

    /**
     *  Invoked when the WebView used to load the player failed to load it.
     *
     *  @param error a [PlayerError] with associated error
     */
    override fun onPlayerSetupFailed(error: PlayerError) {
        // The caller is notified before the static reference is cleared, so it may still read
        // Dailymotion.playerView inside the callback.
        listener.onPlayerSetupFailed(error)

        // erase static state
        Dailymotion.playerView = null
    }

    /**
     *  Invoked when the player has been successfully loaded in its WebView.
     *
     *  @param player The player instance that was loaded.
     */
    override fun onPlayerSetupSuccess(player: PlayerView) {
        listener.onPlayerSetupSuccess(player)

        // erase static state
        Dailymotion.playerView = null
    }
}
