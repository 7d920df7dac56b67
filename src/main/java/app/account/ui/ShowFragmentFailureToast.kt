/*
 * Shows the dd_send_ok string through the fragment's message helper, passing false as the final
 * argument. Does nothing once the fragment has no activity.
 */
package app.account.ui

import app.R
import app.messages.showMessage

class ShowFragmentFailureToast(private val fragment: ChangePasswordFragment) {
    fun show() {
        val activity = fragment.activity ?: return
        val messageHelper = fragment.messageHelper
        val context = fragment.context
        val body = fragment.getString(R.string.dd_send_ok)
        showMessage(messageHelper, context, body, activity, false)
    }
}
