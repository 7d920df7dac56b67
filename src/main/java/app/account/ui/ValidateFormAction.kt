/*
 * Validates login input. It clears both field errors, checks the email against a pattern, and
 * checks that the password is not empty. It sets an error message on each field that fails and
 * submits through SubmitLoginAction only when both checks pass. Field errors change only while the
 * fragment is visible.
 */
package app.account.ui

import app.R
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ValidateFormAction(
    val state: FormState,
    val email: String,
    val password: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Set password and email error messages to null
        with(state.fragment) {
            if (isVisible) {
                binding.email.error = null
                binding.password.error = null
            }
        }

        val emailPattern = Pattern.compile("^[\\w\\.-]+@[\\w\\-]+(\\.[a-z]+)+$").matcher(email).matches()

        with(state.fragment) {
            if (emailPattern) {
                if (isVisible) {
                    binding.email.error = null
                }
            } else {
                if (isVisible) {
                    binding.email.error = getString(R.string.email_invalid_error_message)
                }
            }
        }

        val passwordCheckLength = password.length > 0

        with(state.fragment) {
            if (passwordCheckLength) {
                if (isVisible) {
                    binding.password.error = null
                }
            } else {
                if (isVisible) {
                    binding.password.error = getString(R.string.password_empty_error_message)
                }
            }
        }

        // Submission depends only on the two checks, not on visibility, so it can proceed while
        // the fragment is hidden.
        if (emailPattern.and(passwordCheckLength)) {
            coroutineScope(SubmitLoginAction(state, email, password, null))
        }
    }
}
