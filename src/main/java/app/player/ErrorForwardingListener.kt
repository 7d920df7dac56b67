package app.player

import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError

/**
 * Forwards errors reported by the player to the screen's error handling.
 */
class ErrorForwardingListener(
    private val screen: PlayerScreen
) : PlayerListener {

    override fun onPlayerError(
        playerView: PlayerView,
        error: PlayerError
    ) {
        // Errors that arrive after setup are forwarded, so they can move the playback state to the
        // generic error state.
        screen.handleError(error, true)
    }
}
