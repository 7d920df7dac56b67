package viewmodel

import androidx.lifecycle.ViewModel
import com.telsano.sydaro.domain.model.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Screen-wide state of the older view-based screens: the dialog shown and the selected channel. */
class MainViewModel : ViewModel() {
    data class UiState(val isShowingDialog: Boolean = false, val isDialogCancelable: Boolean = true)
    data class PlayerState(val selectedChannel: Channel? = null)

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()
    val playerState = MutableStateFlow(PlayerState())

    fun updateDialog(cancelable: Boolean, showing: Boolean) =
        _uiState.update { it.copy(isShowingDialog = showing, isDialogCancelable = cancelable) }
}
