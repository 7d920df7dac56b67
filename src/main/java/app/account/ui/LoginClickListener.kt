/*
 * Handles three login-screen clicks selected by type. Type 0 submits the email and password form,
 * type 1 navigates through withMainActivity with NavLambda(16), and any other value starts Google
 * sign-in. The form branch and the Google branch both turn loading on first.
 */
package app.account.ui

import android.view.View
import app.detail.DetailCoroutine
import app.navigation2.NavLambda
import app.ui2.doSocialUserLogout
import app.ui2.withMainActivity
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.base.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginClickListener(
    private val fragment: LoginFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = this.fragment
        when (type) {
            0 -> {
                // Loading is shown before the keyboard is hidden and the coroutine is launched, so
                // it is visible while ValidateFormAction runs on the main dispatcher.
                fragment.setLoading(true)
                val application = fragment.activity?.application
                if (application is MyApplication) {
                    MyApplication.hideKeyboard(fragment)
                }
                // The form state and field text are read now, so ValidateFormAction receives the
                // values as they were at click time.
                val formState = fragment.formState
                val email = fragment.binding.emailInput.text.toString()
                val password = fragment.binding.passwordInput.text.toString()
                CoroutineScope(Dispatchers.Main).launch(
                    block = ValidateFormAction(
                        state = formState,
                        email = email,
                        password = password,
                    )
                )
            }

            1 -> {
                withMainActivity(fragment, NavLambda(16))
            }

            else -> {
                fragment.setLoading(true)
                val mainActivity = fragment.activity as? MainActivity
                if (mainActivity != null) {
                    // Any existing social session is logged out before Google sign-in starts, with
                    // DetailCoroutine of type 3 passed to startGoogleSignIn.
                    mainActivity.doSocialUserLogout()
                    mainActivity.startGoogleSignIn(
                        DetailCoroutine(fragment, null, 3)
                    )
                }
            }
        }
    }
}
