package home

import com.telsano.sydaro.base.MainActivity
import kotlin.coroutines.Continuation
import viewmodel.MainViewModel

/** Applies each screen state to the home header: its buttons are off while a dialog is showing. */
class HomeStateAction(
    private val activity: MainActivity,
    private val fragment: HomeFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (MainViewModel.UiState) -> Unit {
    override suspend fun invoke(state: MainViewModel.UiState) {
        val enabled = !state.isShowingDialog && !activity.isFinishing
        with(fragment.binding) {
            listOf(menuButton, searchButton, homeButton, profileButton).forEach { it.isEnabled = enabled }
        }
    }
}
