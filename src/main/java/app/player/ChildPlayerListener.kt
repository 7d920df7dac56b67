/*
 * Player listener tied to one container. On a player error it runs the default handling, then
 * passes the error to any listener the screen has registered under that container's view id.
 */
package app.player

import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.listeners.PlayerListener
import com.dailymotion.player.android.sdk.webview.error.PlayerError

class ChildPlayerListener(
    private val screen: PlayerScreen,
    private val container: FrameLayout,
) : PlayerListener {

    override fun onPlayerError(
        playerView: PlayerView,
        error: PlayerError,
    ) {
        super.onPlayerError(playerView, error)
        // The map is read when the error arrives, so a listener that load registers after creation
        // is still found.
        val existing = screen.listeners[container.id]
        existing?.onPlayerError(playerView, error)
    }
}
