/*
 * Runs StatusPoller on the IO dispatcher, suspending the caller until polling ends and the layout
 * updates.
 */
package app.player2

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatusPollerStarter(screen: PlayerScreen, layout: ConstraintLayout) {
    withContext(Dispatchers.IO) { StatusPoller(screen, layout) }
}
