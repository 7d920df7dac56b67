/*
 * Shows a toast with the password_changed_instructions string, passing viewModel.value as
 * coordinator; with no activity attached, it returns without showing anything.
 */
package app.account.ui

import app.messages.getToast
import com.telsano.sydaro.R as CR

suspend fun showMessage(fragment: ChangePasswordFragment) {
    val requiredActivity = fragment.activity ?: return
    getToast(
        coordinator = fragment.viewModel.value,
        context = fragment.context,
        message = fragment.getString(CR.string.password_changed_instructions),
        fragmentActivity = requiredActivity,
        background = false
    )
}
