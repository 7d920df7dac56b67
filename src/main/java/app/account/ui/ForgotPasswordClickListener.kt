/*
 * Routes clicks on the forgot-password screen by type: 0 and 1 both go back through the host
 * activity, and any other type launches SendResetEmailAction with the typed email.
 */
package app.account.ui

import android.view.View
import app.coroutines.launchInBackground

class ForgotPasswordClickListener(
    val owner: ForgotPasswordFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> owner.activity?.onBackPressed()
            1 -> owner.activity?.onBackPressed()
            else -> launchInBackground(null, SendResetEmailAction(owner.viewModel, owner.emailEditText.text.toString()), 3)
        }
    }

}
