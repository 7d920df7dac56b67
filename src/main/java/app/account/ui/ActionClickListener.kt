/*
 * Handles the register screen's clicks, with the action code fixed at construction choosing the
 * behaviour. Code 0 forces every form field to validate and builds a new User from the view
 * model's values, then launches a DetailCoroutine for it. Code 1 hands a DetailCoroutine to
 * MainActivity's Google sign-in. Any other code goes back. Codes 0 and 1 both turn on the
 * fragment's loading indicator first, and code 0 turns it off and shows an error whenever it
 * cannot build the user.
 */
package app.account.ui

import android.view.View
import app.analytics.Gender
import app.coroutines.launchInViewModel
import app.data.User
import app.detail.DetailCoroutine
import app.errors.showError
import com.telsano.sydaro.base.MainActivity

/**
 * One instance serves one button, and every value other than 0 and 1 falls to the back-press
 * branch.
 */
class ActionClickListener(
    private val fragment: RegisterFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                fragment.showLoading(true)
                val viewModel = fragment.viewModel
                val binding = fragment.binding
                // Clearing the focus of every field runs its validation
                val emailField = binding.email.inputBinding
                emailField.input.onFocusChangeListener.onFocusChange(emailField.input, false)
                val passwordField = binding.password.inputBinding
                passwordField.input.onFocusChangeListener.onFocusChange(passwordField.input, false)
                val confirmField = binding.confirm.fieldBinding
                confirmField.input.onFocusChangeListener.onFocusChange(confirmField.input, false)
                val birthField = binding.birth.fieldBinding
                birthField.input.onFocusChangeListener.onFocusChange(birthField.input, false)
                // If userState already holds a user, the build is skipped and the click ends at
                // the error below, the same as when a field is missing.
                val registeredUser = fragment.viewModel.userState.value?.first
                if (registeredUser == null) {
                    val password = viewModel.password
                    if (password != null) {
                        // The stored text must parse fully as a Long, so a value such as "12ab" or
                        // a blank one gives null and leads to the error path.
                        val birthDate = viewModel.birthDate?.toLongOrNull()
                        // A null or EMPTY gender is sent as NOT_DECLARED, so the built user always
                        // carries a declared value.
                        val gender = viewModel.gender?.takeIf { it != Gender.EMPTY }
                            ?: Gender.NOT_DECLARED
                        val email = viewModel.email
                        if (email != null) {
                            val name = viewModel.name
                            if (name != null && birthDate != null) {
                                val user = User(
                                    null, name, email, password, null, birthDate,
                                    gender.value, 0, "", "", false
                                )
                                // Returning here keeps the loading indicator on while the
                                // coroutine runs; within this listener only the failure path below
                                // hides it.
                                launchInViewModel(viewModel, DetailCoroutine(fragment, user, null, 4))
                                return
                            }
                        }
                    }
                }
                // Reached when password, email, name or a numeric birth date is missing, or when a
                // user already exists.
                fragment.showLoading(false)
                val message = fragment.getString(2131821061)
                showError(fragment, Exception(message))
            }
            1 -> {
                fragment.showLoading(true)
                (fragment.activity as? MainActivity)?.startGoogleSignIn(
                    DetailCoroutine(fragment, null, 5)
                )
            }
            else -> fragment.activity?.onBackPressed()
        }
    }
}
