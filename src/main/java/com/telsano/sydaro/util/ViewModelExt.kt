package com.telsano.sydaro.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

// Runs block in the view model scope; a returned Flow is collected in the same scope
inline fun <T : ViewModel, R> T.onViewModelScope(crossinline block: suspend T.(CoroutineScope) -> R) {
    viewModelScope.launch {
        // Any other result is ignored; a Flow is launched as its own child and cancelled with the
        // view model.
        block(this)?.apply {
            if (this is Flow<*>) launchIn(this@launch)
        }
    }
}
