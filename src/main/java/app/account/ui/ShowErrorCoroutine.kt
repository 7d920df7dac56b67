/*
 * Hides loading, then shows a toast with the message, or with the error_occurred string when
 * message is null; requireActivity throws when the fragment is detached.
 */
package app.account.ui

import app.messages.getToast
import com.telsano.sydaro.R as CR

suspend fun showErrorCoroutine(fragment: RegisterFragment, message: String?) {
    fragment.showLoading(false)
    getToast(
        coordinator = fragment.coordinator.value,
        context = fragment.context,
        message = message ?: fragment.resources.getString(CR.string.error_occurred),
        fragmentActivity = fragment.requireActivity(),
        background = false
    )
}
