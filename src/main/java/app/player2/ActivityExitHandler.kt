/*
 * Switches playback to a newly chosen movie from the main activity. The controller loads the movie
 * once its owner is resumed, and the embedded screen is flagged for reload, reset, cleared and
 * released. Any separate player activity is then detached and finished. The content must be a
 * Movie, or the cast throws.
 */
package app.player2

import androidx.lifecycle.lifecycleScope
import app.content.ApiResponse
import app.model.Movie
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.player.ui.PlayerActivity

class ActivityExitHandler(
    private val currentPid: String,
    private val content: ApiResponse,
    private val fragment: PlayerFragment,
) : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        val movie = content as Movie
        // An equal pid means the movie is already current, so nothing is loaded or torn down.
        if (currentPid != movie.pid) {
            val controller = activity.remoteController
            controller.owner.lifecycleScope.launchWhenResumed { controller.load(movie) }
            val screen = fragment.playerScreen
            screen.lifecycleScope.launchWhenStarted { screen.restartPlayback() }
            screen.reloadState.set(true)
            screen.reset()
            screen.clearOverlay()
            screen.release()
            // Close a separate player activity if one is still showing.
            val host = fragment.playerState.host
            if (host != null) {
                val playerActivity = host as PlayerActivity
                // Detaching and clearing the host before finish() keeps the player state from
                // pointing at the closing activity.
                playerActivity.playerState.isAttached = false
                playerActivity.playerState.host = null
                playerActivity.finish()
            }
        }
    }
}
