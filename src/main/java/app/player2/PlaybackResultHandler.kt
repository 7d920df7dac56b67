/*
 * Applies a session result to the player fragment. It first sets the active session, then decides
 * whether the content can play. A playable movie is handed to the main activity or to a separate
 * player activity, which leaves the embedded screen unplayable. A song is started in place.
 * Finally the orientation button image is refreshed.
 */
package app.player2

import app.content.ApiResponse
import app.coroutines.launchScoped
import app.display.isLandscape
import app.model.Channel
import app.model.Movie
import app.model.Song
import app.util.setImageResourceCompat
import app.util.withMainActivity

class PlaybackResultHandler(
    private val alwaysActive: Boolean,
    private val currentPid: String,
    private val content: ApiResponse,
    private val fragment: PlayerFragment,
    private val channel: Channel,
) : (Boolean, String) -> Unit {
    override fun invoke(active: Boolean, pid: String) {
        // With alwaysActive false, currentPid "A" and content pid "B", an active session is still
        // cleared.
        if (active && (alwaysActive || currentPid == content.pid)) {
            fragment.setActiveSession(pid, true)
        } else {
            fragment.setActiveSession("", false)
        }
        // Cleared again below whenever a movie is handed off elsewhere, so the embedded screen
        // does not start it too.
        var playable = alwaysActive || fragment.playerState.canPlay(content.stream)
        if (playable && content.stream.url.length > 0 && content is Movie) {
            val movie = content
            launchScoped(fragment.channelViewModel) { viewModel, _ ->
                updateWatchState(viewModel, fragment, movie, channel)
            }
            if (active) {
                withMainActivity(fragment, ActivityExitHandler(currentPid, content, fragment))
                playable = false
            } else if (fragment.playerState.host != null) {
                fragment.openMovie(movie, false)
                playable = false
            }
        }
        // Songs are never played through the screen itself; they go through playerState below.
        fragment.playerScreen.bind(content, playable && content !is Song)
        if (playable && content.stream.url.length > 0 && content is Song) {
            val state = fragment.playerState
            // Skipping an already current song avoids restarting it on every session callback.
            if (state.currentContent != content) {
                state.playSong(channel, content)
            }
            fragment.channelViewModel.refresh()
        }
        val screen = fragment.playerScreen
        val activity = fragment.activity
        // Without an attached activity, the portrait image is used.
        val landscape = if (activity != null) isLandscape(activity) else false
        setImageResourceCompat(screen.binding.orientationButton, if (landscape) 2131230944 else 2131230943)
    }
}
