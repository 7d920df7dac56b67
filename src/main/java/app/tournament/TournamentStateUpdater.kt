/*
 * Applies a ChannelState to the fragment's views. It checks the radio, loading, error and loaded
 * cases in that order, and only the first case that matches runs.
 */
package app.tournament

import android.view.View
import app.coroutines.launchOn
import app.extensions.launchInScope
import app.model.ChannelState
import kotlinx.coroutines.Dispatchers

class TournamentStateUpdater(
    private val fragment: TournamentFragment
) {
    suspend operator fun invoke(state: ChannelState) {
        if (state.isRadio) {
            fragment.viewModel.launchInScope(SongSelectionAction(fragment, false, null))
        } else if (state.loading.value) {
            fragment.binding.loadingAnimation.visibility = View.VISIBLE
            fragment.binding.errorView.visibility = View.GONE
        } else if (state.error.value != null) {
            fragment.binding.errorView.setTryAgainListener(RetryListener(fragment))
            fragment.binding.errorView.visibility = View.VISIBLE
            fragment.binding.loadingAnimation.visibility = View.GONE
        } else {
            // A loaded state with a null match list changes nothing. Otherwise the adapter is
            // refreshed in full, and the delayed scroll to the focused match is launched on
            // Dispatchers.IO.
            state.matchList?.let { items ->
                fragment.binding.also { binding ->
                    fragment.adapter.apply {
                        matchList = items
                        notifyDataSetChanged()
                    }
                    launchOn(Dispatchers.IO) { LoadAndScrollCoroutine(fragment, binding, items)(this) }
                }
            }
        }
    }
}
