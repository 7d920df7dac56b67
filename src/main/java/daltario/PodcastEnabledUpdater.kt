/*
 * Reads the "podcast" isFollowing result for settings.pid in the caller's context, then builds an
 * ItemTextUpdater with it on the main thread.
 */
package daltario

import app.model.Song
import app.session.SessionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PodcastEnabledUpdater(
    private val controller: DaltaRioController,
    private val settings: Song
) {
    suspend fun update() {
        // The cast throws ClassCastException if legacyUserRepository is not a SessionRepository.
        val enabled = controller.run { (legacyUserRepository as SessionRepository).isFollowing(settings.pid, "podcast") }
        withContext(Dispatchers.Main) {
            ItemTextUpdater(
                controller,
                enabled
            )
        }
    }
}
