package app.player2

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Checks every 5 seconds until the screen is no longer active, then updates the layout on the main thread.
suspend fun StatusPoller(screen: PlayerScreen, layout: ConstraintLayout) {
    // The first wait always happens, so the layout is never updated sooner than five seconds after
    // the call.
    delay(5000)
    while (screen.isActive) {
        delay(5000)
    }
    withContext(Dispatchers.Main) { layout.updateLayout() }
}
