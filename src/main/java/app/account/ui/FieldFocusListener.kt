/*
 * Checks a login field each time it loses focus. The validator at index in the fragment's
 * validators list supplies the error shown on inputLayout, and a text watcher built from that
 * validator is then attached to the field.
 */
package app.account.ui

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class FieldFocusListener(
    private val fragment: LoginFragment,
    private val index: Int,
    private val inputLayout: TextInputLayout
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val inputText = (view as EditText).text.toString()

            val validators = fragment.validators.value as List<ClickHandler>
            // getOrNull turns an out-of-range index into null rather than throwing. In that case
            // the error is set to null and no watcher is added.
            val validator = validators.getOrNull(index)

            val errorMessage = validator?.invoke(inputText) as String?

            inputLayout.error = errorMessage
            inputLayout.isErrorEnabled = true

            if (validator != null) {
                view.addTextChangedListener(
                    fragment.textWatcherFactory(inputLayout, validator) as TextWatcher
                )
            }
        }
    }
}
