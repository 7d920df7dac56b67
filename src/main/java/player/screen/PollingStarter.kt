/*
 * Runs the progress ticker for a presenter on the IO dispatcher.
 */
package player.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PollingStarter(presenter: PlayerPresenter) {
                withContext(Dispatchers.IO) { ProgressTicker(presenter) }
            }
