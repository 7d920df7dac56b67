/*
 * Waits the fragment's animation duration, then runs the scroll-to-target action on the main
 * thread.
 */
package app.tournament

import app.binding.ErrorLayoutBinding
import tournament.TournamentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadAndScrollCoroutine(
    private val fragment: TournamentFragment,
    private val binding: ErrorLayoutBinding,
    private val target: TournamentList
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Wait before scrolling to the focused match on the main thread
        delay(fragment.animationDurationMillis)
        // The switch to Main is needed because the caller launches this on Dispatchers.IO and the
        // action touches views.
        withContext(Dispatchers.Main) { ScrollToTargetAction(binding, target)(this) }
    }
}
