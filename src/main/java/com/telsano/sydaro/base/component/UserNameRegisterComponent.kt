/*
 * Ties a full name text field to a LoginViewModel. Typed text is passed through onlyLetters and
 * stored. The view model's userName gets the trimmed value when it is valid and null otherwise. A
 * loss of focus or showErrorIfNeeded picks between two error strings, and regaining focus clears
 * the error.
 */
package com.telsano.sydaro.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R
import databinding.NameInputTextFieldBinding
import com.telsano.sydaro.util.onlyLetters
import com.telsano.sydaro.util.addValidationWatcher
import com.telsano.sydaro.login.LoginViewModel

class UserNameRegisterComponent (context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet, 0) {

  private val maxLength = 250
  private val binding = NameInputTextFieldBinding
    .inflate(LayoutInflater.from(context), this, true)

  var viewModel: LoginViewModel? = null

  /**
   * Kept untrimmed, as filtered; only the view model's copy is trimmed.
   */
  private var name = ""

  init {
    // Validate when the field loses focus and format the text as it is typed
    val editText = binding.inputEditText
    editText.setOnFocusChangeListener { _, hasFocus -> validateOnFocusChange(this, hasFocus) }
    editText.addValidationWatcher { onNameInput(this@UserNameRegisterComponent, this) }
  }

  private fun setErrorText(error: String?) {
    binding.apply {
      if (error != null) {
        inputLayout.isErrorEnabled = true
        inputLayout.error = error
      } else {
        inputLayout.isErrorEnabled = false
        inputLayout.error = ""
      }
    }
  }

  private fun setName(value: String) {
    name = value
    viewModel?.let {
      it.userName =  if (isNameValid()) value.trim() else null
    }
  }

  fun bindViewModel(viewModel: LoginViewModel) {
    this.viewModel = viewModel
    // A saved name is filtered the same way as typed input before it is shown.
    setName(viewModel.userName?.alphabethOnly() ?: "")
    binding.inputEditText.setText(name)
  }

  /**
   * Shows the field's error now, as when the field loses focus; a valid value shows none.
   */
  fun showErrorIfNeeded() = validateOnFocusChange(this, false)

  private fun String.alphabethOnly(): String = onlyLetters()

  fun isNameValid(): Boolean =
    Regex("[^ ]{2} [^ ]{2}").containsMatchIn(name) && name.length <= maxLength

  companion object {

    /**
     * The form in which app.lambda.SwitchLambda, the text watcher lambda, calls onNameInput.
     */
    @JvmStatic
    fun validate(component: UserNameRegisterComponent, text: String): String = onNameInput(component, text)

    @JvmStatic
    fun onNameInput(component: UserNameRegisterComponent, it: String): String {
      component.setName(it.onlyLetters())
      return component.name
    }

    @JvmStatic
    fun validateOnFocusChange(component: UserNameRegisterComponent, hasFocus: Boolean) {
      component.setErrorText(
        if (!hasFocus && !component.isNameValid()) {
          // A name that has a space but still fails gets full_name_populated, such as 'A Bob' or
          // one over 250 characters; text with no space gets full_name_error.
          if (component.name.isNotEmpty() && component.name.contains(" ")) {
            component.resources.getString(R.string.full_name_populated)
          } else component.resources.getString(R.string.full_name_error)
        } else null
      )
    }
  }
}
