package util

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The two helpers MainActivity calls at start: work launched in a view model's scope, and the intent
 * for a push message's deep link.
 */
object AppUtils {
    /** Launches [task] in [viewModel]'s scope, so it is cancelled when the view model is cleared. */
    fun launchWith(viewModel: ViewModel, task: suspend CoroutineScope.() -> Unit): Job =
        viewModel.viewModelScope.launch(block = task)

    /** The intent that opens [uri], or null when there is none (same as the push service's). */
    fun deeplinkIntent(uri: String?): Intent? = deeplink.deepLinkIntent(uri)
}
