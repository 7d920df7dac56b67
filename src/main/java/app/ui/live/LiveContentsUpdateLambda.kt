/*
 * Polls the channel repository for the EPG while the given scope is active, writes each result
 * into the view model's state and clears the loading flag, then waits the refresh interval before
 * the next attempt.
 */
package app.ui.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class LiveContentsUpdateLambda(
  private val model: LiveViewModel,
  private val source: CoroutineScope
) {

  suspend operator fun invoke(dispatcher: CoroutineScope) {
    while (dispatcher.isActive) {
      runCatching { model.channelRepository.getEpg() }
        .onSuccess { epg ->
          model.stateFlow.update { uiState ->
            uiState.copy(
              epg = epg,
              epgIsLoading = false
            )
          }
          delay(model.refreshIntervalMs)
        }
        .onFailure {
          model.stateFlow.update { uiState ->
            uiState.copy(
              epgIsLoading = false
            )
          }
          delay(model.refreshIntervalMs)
          // After a failed fetch and the wait, the view model reloads with the scope given at
          // construction, and the loop then tries again.
          model.reload(source, false)
        }
    }
  }
}
