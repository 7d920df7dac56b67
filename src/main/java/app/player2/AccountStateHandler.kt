/*
 * Clears the fragment's active session when the session is inactive, or is active while the view
 * model's current movie differs from the fragment's content; otherwise leaves it unchanged.
 */
package app.player2

import app.session.SessionState
import com.telsano.sydaro.base.MainActivity

fun handleSessionState(activity: MainActivity, fragment: PlayerFragment, state: SessionState) {
    if (state.isActive) {
        val movie = activity.channelViewModel.currentMovie
        if (movie?.pid != fragment.content.pid) {
            fragment.setActiveSession("", false)
            return
        }
    }
    if (!state.isActive) {
        fragment.setActiveSession("", false)
    }
}
