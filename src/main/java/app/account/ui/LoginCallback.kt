/*
 * Acts as a ClickHandler whose type picks the behaviour. Type 0 checks an email address, type 1
 * checks a password against a minimum length of 4, and any other value builds the Facebook login
 * button.
 */
package app.account.ui

import android.util.Patterns
import app.cast.CarouselLayouts

class LoginCallback(
    private val fragment: LoginFragment,
    private val type: Int
) : ClickHandler {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // The result of the platform email pattern match and the invalid-email text both
                // go to messageFormatter, whose output is cast to String.
                return fragment.messageFormatter(
                    Patterns.EMAIL_ADDRESS.matcher(value as String).matches(),
                    fragment.getString(R.string.email_inv)
                ) as String
            }

            1 -> {
                return fragment.messageFormatter(
                    fragment.lengthValidator(value as String, 4),
                    fragment.getString(R.string.password_required)
                ) as String
            }

            else -> {
                // The binding is stored on the fragment, with the sign-in result, hide-loading and
                // show-loading callbacks wired to fragment methods. Unit is returned because this
                // branch produces no message.
                fragment.loginButtonBinding =
                    CarouselLayouts.bindLoginButton(
                        fragment.binding.facebookLogin,
                        fragment,
                        fragment::handleFacebookSignInResult,
                        fragment::hideLoading,
                        fragment::showLoading
                    )
                return Unit
            }
        }
    }
}
