/*
 * Shows the success string the same way as the other ChangePasswordFragment messages. Returns
 * early when the fragment has no activity.
 */
package app.account.ui

import app.R
import app.messages.showMessage

class ShowSuccessToast(private val fragment: ChangePasswordFragment) {
    fun show() {
        val activity = fragment.activity ?: return
        val messageHelper = fragment.messageHelper
        val context = fragment.context
        val body = fragment.getString(R.string.dd_success)
        showMessage(messageHelper, context, body, activity, false)
    }
}
