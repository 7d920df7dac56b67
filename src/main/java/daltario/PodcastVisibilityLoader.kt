/*
 * Calls updatePodcastFlag(pid) first and only then reads isFollowing(pid, "podcast"), so the read
 * comes after that call. It then builds a CarouselLayoutHelpers with the result on the main
 * thread.
 */
package daltario

import app.model.Song
import app.session.SessionRepository

import extensions.updatePodcastFlag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PodcastVisibilityLoader(
    private val controller: DaltaRioController,
    private val settings: Song
) {
    suspend fun load() {
        // The pid is read once, so both repository calls use the same value.
        val pid = settings.pid
        controller.run { (legacyUserRepository as SessionRepository).updatePodcastFlag(pid) }
        val enabled = controller.run { (legacyUserRepository as SessionRepository).isFollowing(pid, "podcast") }
        // The refreshed state is handed over on the main thread.
        withContext(Dispatchers.Main) {
            CarouselLayoutHelpers(controller, enabled)
        }
    }
}
