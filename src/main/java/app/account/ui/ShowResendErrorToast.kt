/*
 * Shows the resend-error string via showMessage with the fragment's helper and context. Returns
 * early if the fragment has no activity.
 */
package app.account.ui

import app.R
import app.messages.showMessage

class ShowResendErrorToast(private val fragment: ChangePasswordFragment) {
    fun show() {
        val activity = fragment.activity ?: return
        val messageHelper = fragment.messageHelper
        val context = fragment.context
        val body = fragment.getString(R.string.ddo_error_resend)
        showMessage(messageHelper, context, body, activity, false)
    }
}
