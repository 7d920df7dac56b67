/*
 * Shows the permission error string with true as the final argument, unlike the other three
 * message classes. Skipped when the fragment has no activity.
 */
package app.account.ui

import app.R
import app.messages.showMessage

class ShowPermissionToast(private val fragment: ChangePasswordFragment) {
    fun show() {
        val activity = fragment.activity ?: return
        val messageHelper = fragment.messageHelper
        val context = fragment.context
        val body = fragment.resources.getString(R.string.ddo_request_permission_error)
        showMessage(messageHelper, context, body, activity, true)
    }
}
