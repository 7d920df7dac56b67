/*
 * Refreshes the presenter on the main thread once a second, starting after a one-second delay,
 * until its coroutine is cancelled.
 */
package player.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ProgressTicker(presenter: PlayerPresenter) {
                delay(1000)
                while (true) {
                    withContext(Dispatchers.Main) { refreshPresenter(presenter) }
                    delay(1000)
                }
            }
