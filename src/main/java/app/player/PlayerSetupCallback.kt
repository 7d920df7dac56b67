/*
 * Receives the outcome of Dailymotion player creation for one container. A failure goes to
 * handleError without a state change. On success the new PlayerView fills the container and is
 * handed to the screen, and with autoPlay and content present the movie state is bound.
 */
package app.player

import android.widget.FrameLayout
import com.dailymotion.player.android.sdk.Dailymotion
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import binding.bindMovieState
import app.model.Movie

class PlayerSetupCallback(
    private val container: FrameLayout,
    private val screen: PlayerScreen,
    private val autoPlay: Boolean,
    private val content: Movie?
) : Dailymotion.PlayerSetupListener {

    override fun onPlayerSetupFailed(error: PlayerError) {
        screen.handleError(error, false)
    }

    override fun onPlayerSetupSuccess(
        player: PlayerView
    ) {
        player.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Removing existing views first leaves exactly one player in the container.
        container.removeAllViews()
        container.addView(player)
        screen.player = player
        if (autoPlay && content != null) {
            screen.bindMovieState(content)
        }
    }
}
