/*
 * Handles clicks on the resend-email screen, choosing behaviour from an integer code given at
 * construction.
 */
package app.account.ui

import android.view.View
import app.coroutines.launchInBackground
import app.coroutines.launchOnMain
import app.navigation2.NavigationAction
import app.ui2.withMainActivity

class ResendActionListener(private val fragment: ResendEmailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Code 0 switches to the resend state. It shows the stored email and rebinds the
            // action button to code 5, so the next tap reloads the user instead.
            0 -> {
                fragment.binding.messageText.setText("Confira seu email abaixo. Lembre-se que o envio pode demorar alguns minutos")
                fragment.binding.emailContainer.visibility = View.VISIBLE
                fragment.binding.emailText.setText(fragment.sessionRepository.currentLogin()?.first?.email)
                fragment.binding.actionButton.setText("Enviar novamente")
                fragment.binding.actionButton.setOnClickListener(ResendActionListener(fragment, 5))
            }
            1 -> {
                launchOnMain {
                    ShowDialogCoroutine(fragment).show()
                }
            }
            // Code 2 asks the main activity to navigate with NavigationAction code 17.
            2 -> {
                fragment.withMainActivity(NavigationAction(17))
            }
            // Codes 3 and 4 both go back through the activity. Nothing happens once the fragment
            // has no activity.
            3 -> {
                fragment.activity?.onBackPressed()
            }
            4 -> fragment.activity?.onBackPressed()
            else -> {
                launchInBackground {
                    ReloadUserCoroutine(fragment).show()
                }
            }
        }
    }
}
