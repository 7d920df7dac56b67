package options

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import kotlin.coroutines.Continuation

/** The options screen: an option can be picked only while nothing is loading or saving. */
class OptionsViewModel : ViewModel() {
    data class UiState(val isLoading: Boolean = false, val isSaving: Boolean = false)

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()
}

/** The work started when an option is picked; nothing in the app says more than that it is picked. */
class OptionTask(
    private val optionType: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("Options").d("option %s", optionType)
    }
}
