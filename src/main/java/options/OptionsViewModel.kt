package options

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The options screen: an option can be picked only while nothing is loading or saving. */
class OptionsViewModel : ViewModel() {
    data class UiState(val isLoading: Boolean = false, val isSaving: Boolean = false)

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()
}
