/*
 * Revalidates one of three password fields on every text change and stores the result in the
 * fragment's matching validity flag.
 */
package app.account.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * type 0 picks the current password field and 1 the new one. Any other value picks the repeat
 * field. Each case passes an edit text and its check icon to the shared validator.
 */
class PasswordTextWatcher(private val fragment: ChangePasswordFragment, private val type: Int) : TextWatcher {
    /**
     * Only onTextChanged does work. The other two TextWatcher hooks are left empty.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> fragment.isPasswordValid = ChangePasswordFragment.validatePassword(
                fragment.binding.passwordEdittextview,
                fragment.binding.passwordCheckImageview
            )
            1 -> fragment.isNewPasswordValid = ChangePasswordFragment.validatePassword(
                fragment.binding.newPasswordEdittextview,
                fragment.binding.newPasswordCheckImageview
            )
            else -> fragment.isRepeatPasswordValid = ChangePasswordFragment.validatePassword(
                fragment.binding.repeatNewPasswordEdittextview,
                fragment.binding.repeatNewPasswordCheckImageview
            )
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
