/*
 * Connects a password field to a LoginViewModel. Each typed value is stored as is, with no
 * trimming or filtering. userPassword receives it only when it has at least minLength characters,
 * and null otherwise. The error appears when the field loses focus or on showErrorIfNeeded, and
 * clears when the field gains focus.
 */
package com.telsano.sydaro.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R
import app.binding2.InputFieldBinding
import com.telsano.sydaro.util.addValidationWatcher
import com.telsano.sydaro.login.LoginViewModel

class UserPasswordRegisterComponent (context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet, 0) {

  /**
   * Counts characters: 'abcd' is valid, while 'abc' clears the view model's value.
   */
  private val minLength = 4
  private val binding = InputFieldBinding
    .inflate(LayoutInflater.from(context),this, true)

  var viewModel: LoginViewModel? = null

  /**
   * Stores the last value even when it is too short, so the check on focus loss sees exactly what
   * was typed.
   */
  private var password = ""

  init {
    // Validate when the field loses focus and format the text as it is typed
    val editText = binding.inputEditText
    editText.setOnFocusChangeListener { _, hasFocus -> validateOnFocusChange(this, hasFocus) }
    editText.addValidationWatcher { onPasswordInput(this@UserPasswordRegisterComponent, this) }
  }

  private fun setPassword(value: String) {
    password = value
    viewModel?.let {
      it.userPassword = if (isPasswordValid()) value else null
    }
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

  fun bindViewModel(viewModel: LoginViewModel) {
    this.viewModel = viewModel
    // A missing saved password becomes empty text, which is too short, so userPassword is written
    // back as null.
    setPassword(viewModel.userPassword ?: "")
    binding.inputEditText.setText(password)
  }

  /**
   * Shows the field's error now, as when the field loses focus; a valid value shows none.
   */
  fun showErrorIfNeeded() = validateOnFocusChange(this, false)

  private fun isPasswordValid(): Boolean = password.length >= minLength

  companion object {

    /**
     * The form in which app.lambda.SwitchLambda, the text watcher lambda, calls onPasswordInput.
     */
    @JvmStatic
    fun validate(component: UserPasswordRegisterComponent, text: String): String = onPasswordInput(component, text)

    @JvmStatic
    fun onPasswordInput(component: UserPasswordRegisterComponent, it: String): String {
      // Spaces count toward the length, since nothing is trimmed.
      component.setPassword(it)
      return component.password
    }

    @JvmStatic
    fun validateOnFocusChange(component: UserPasswordRegisterComponent, hasFocus: Boolean) {
      component.setErrorText(
        if (!hasFocus && !component.isPasswordValid()) {
          component.resources.getString(R.string.password_error)
        } else null
      )
    }
  }
}
