/*
 * Provides the screen where a signed-in user changes their password: it checks the current, new
 * and repeated passwords, sends the change through the presenter, and shows the result in a
 * dialog. As the user types, a text watcher on each field reruns a length rule, shows or hides
 * that field's check icon, and stores the result in a flag. Tapping the reset button runs every
 * check again in a fixed order. Only when all of them pass does it hand a PasswordChange to the
 * presenter. The presenter then calls one of the two show methods, which pick the dialog text.
 */
package com.telsano.sydaro.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.telsano.sydaro.R
import com.telsano.sydaro.base.dialog.DialogManager
import com.telsano.sydaro.data.source.remote.PasswordChange
import com.telsano.sydaro.databinding.FragmentChangePasswordBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.navigation.destination.UserChangePasswordDestination
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.withMainActivity

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangePasswordFragment : Fragment(), ChangePasswordContract.View, KoinComponent {

    /**
     * Created when the field is initialised, with this fragment as its view, so it already exists
     * before onCreateView wires the button that uses it.
     */
    override var presenter: ChangePasswordContract.Presenter = ChangePasswordPresenter(this)

    /**
     * Resolved lazily by Koin's inject on first access, so a missing binding fails only when a
     * dialog or analytics call first runs.
     */
    private val dialogManager: DialogManager by inject()
    private val analyticsManager: AnalyticsManager by inject()

    /**
     * All three flags start false and change only inside the text watchers. The final step of
     * isAllFieldsValid reads them.
     */
    private var newPasswordIsValid = false
    private var repeatNewPasswordIsValid = false
    private var passwordIsValid = false

    /**
     * Assigned in onCreateView, and the watchers and dialogs read it afterwards; reading it before
     * the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentChangePasswordBinding

    companion object {

        /**
         * Takes no arguments and sets no Bundle, so the screen needs no input to open.
         */
        fun newInstance() = ChangePasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // navigation and onBackPressed are not Fragment members, so they resolve on the receiver
        // that withMainActivity supplies.
        withMainActivity {

            binding.forgotPasswordTextview.setOnClickListener {
                navigation.navigateToPasswordReset()
            }

            binding.contentDetailBackButton.setOnClickListener {
                onBackPressed()
            }

            // Tapping the header behaves the same as tapping the back button.
            binding.contentDetailHeader.setOnClickListener {
                onBackPressed()
            }
        }

        // The watchers must be attached here so that the flags follow every edit from the first
        // keystroke.
        verifyPasswordFieldsOnType()

        // The repeat field is used only to check that it matches; the request carries just the old
        // and new passwords as plain strings.
        binding.passwordResetButton.setOnClickListener {
            if (isAllFieldsValid()) {

                presenter.sendResetPasswordRequest(
                    PasswordChange(
                        oldPassword = binding.passwordEdittextview.text.toString(),
                        newPassword = binding.newPasswordEdittextview.text.toString()
                    )
                )

            }
        }

        // Runs on every view creation, so coming back to this screen after the view is recreated
        // logs the screen and audience events again.
        analyticsManager.firebaseScreen(screenName = UserChangePasswordDestination.screenName)
        analyticsManager.audienceOnUserChangePassword()

        return binding.root
    }

    /**
     * The three watchers share one shape: only onTextChanged does any work, and each one refreshes
     * a single field's icon and flag.
     */
    private fun verifyPasswordFieldsOnType() {
        binding.passwordEdittextview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not in use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                verifyPasswordCondition()
            }

            override fun afterTextChanged(s: Editable?) {
                // Not in use
            }

        })

        binding.newPasswordEdittextview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not in use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                verifyNewPasswordCondition()
            }

            override fun afterTextChanged(s: Editable?) {
                // Not in use
            }

        })

        binding.repeatNewPasswordEdittextview.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not in use
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                verifyRepeatNewPasswordCondition()
            }

            override fun afterTextChanged(s: Editable?) {
                // Not in use
            }

        })
    }

    private fun verifyPasswordCondition() {
        passwordIsValid = verifyConditionUpdatingView(
            binding.passwordEdittextview,
            binding.passwordCheckImageview
        )
    }

    private fun verifyNewPasswordCondition() {
        newPasswordIsValid = verifyConditionUpdatingView(
            binding.newPasswordEdittextview,
            binding.newPasswordCheckImageview
        )
    }

    private fun verifyRepeatNewPasswordCondition() {
        repeatNewPasswordIsValid = verifyConditionUpdatingView(
            binding.repeatNewPasswordEdittextview,
            binding.repeatNewPasswordCheckImageview
        )
    }

    /**
     * Returns the length result and keeps the icon in step with it. For example, "abc" gives GONE
     * and false, while "abcd" gives VISIBLE and true.
     */
    private fun verifyConditionUpdatingView(editText: EditText, imageView: ImageView) =
        if (isPasswordLengthValid(editText.text.toString())) {
            imageView.visibility = View.VISIBLE
            true
        } else {
            imageView.visibility = View.GONE
            false
        }

    /**
     * Counts UTF-16 chars, with a minimum of 4, so an empty field always fails.
     */
    private fun isPasswordLengthValid(password: String) = password.length >= 4

    /**
     * Checks run in order and stop at the first failure, which shows one toast and moves focus to
     * the field at fault. The user therefore sees one message at a time.
     */
    private fun isAllFieldsValid(): Boolean {

        if (!isPasswordLengthValid(binding.passwordEdittextview.text.toString())) {
            // The literal label is passed as the format argument of the shared invalid-length
            // string, so each field names itself in the same message.
            Toast.makeText(
                context,
                getString(R.string.password_change_invalid_length, "Senha"),
                Toast.LENGTH_SHORT
            ).show()
            binding.passwordEdittextview.requestFocus()
            return false
        }

        if (!isPasswordLengthValid(binding.newPasswordEdittextview.text.toString())) {
            Toast.makeText(
                context,
                getString(R.string.password_change_invalid_length, "Nova senha"),
                Toast.LENGTH_SHORT
            ).show()
            binding.newPasswordEdittextview.requestFocus()
            return false
        }

        if (!isPasswordLengthValid(binding.repeatNewPasswordEdittextview.text.toString())) {
            Toast.makeText(
                context,
                getString(R.string.password_change_invalid_length, "Confirmaçao de senha"),
                Toast.LENGTH_SHORT
            ).show()
            binding.repeatNewPasswordEdittextview.requestFocus()
            return false
        }

        // This runs only after both lengths pass. On a mismatch, focus goes to the new password
        // field rather than the repeat field.
        if (binding.newPasswordEdittextview.text.toString() != binding.repeatNewPasswordEdittextview.text.toString()) {
            Toast.makeText(
                context,
                R.string.password_change_confirmation_error,
                Toast.LENGTH_SHORT
            ).show()
            binding.newPasswordEdittextview.requestFocus()
            return false
        }

        // This reads the flags that the watchers recorded on the last edit, rather than the
        // current text checked above.
        return if (passwordIsValid && newPasswordIsValid && repeatNewPasswordIsValid) {
            true
        } else {
            Toast.makeText(
                context,
                R.string.password_change_invalid_field,
                Toast.LENGTH_SHORT
            ).show()
            false
        }

    }

    /**
     * A successful change passes isSuccess = true, while every failure path passes false. The
     * dialog is skipped if the fragment is no longer attached to an activity.
     */
    override fun showChangePasswordRequestSuccess() {
        // The dialog call is wrapped in launchUiSilent, and activity is read inside it, so
        // detachment is checked when the block runs.
        launchUiSilent {
            activity?.let {
                dialogManager.launchConfirmationAlertDialog(
                    context,
                    resources.getString(
                        R.string.password_change_success_label
                    ),
                    activity = it,
                    isSuccess = true
                )
            }
        }
    }

    override fun showChangePasswordRequestFailure(throwable: Throwable) {
        // Matches the exact message text. A null message or any other text falls to else and shows
        // the login failure title. The first two codes show the same password_change_error text.
        when (throwable.message) {
            "ERROR_USER_NOT_FOUND" -> {
                launchUiSilent {
                    activity?.let {
                        dialogManager.launchConfirmationAlertDialog(
                            context,
                            getString(R.string.password_change_error),
                            activity = it,
                            isSuccess = false
                        )
                    }
                }
            }

            "ERROR_PASSWORD_INVALID_USER_DATA" -> {
                launchUiSilent {
                    activity?.let {
                        dialogManager.launchConfirmationAlertDialog(
                            context,
                            getString(R.string.password_change_error),
                            activity = it,
                            isSuccess = false
                        )
                    }
                }
            }

            "ERROR_PASSWORD_CANNOT_BE_SAME" -> {
                // A new password equal to the old one gets its own message.
                launchUiSilent {
                    activity?.let {
                        dialogManager.launchConfirmationAlertDialog(
                            context,
                            getString(R.string.password_change_should_be_different),
                            activity = it,
                            isSuccess = false
                        )
                    }
                }
            }

            else -> {
                launchUiSilent {
                    activity?.let {
                        dialogManager.launchConfirmationAlertDialog(
                            context,
                            getString(R.string.login_result_title_fail),
                            activity = it,
                            isSuccess = false
                        )
                    }
                }
            }
        }
    }
}
