package com.telsano.sydaro.base.component

import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R
import databinding.InputTextWithLabelBinding
import com.telsano.sydaro.util.addValidationWatcher
import com.telsano.sydaro.login.LoginViewModel

class UserEmailRegisterComponent (context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet, 0) {

  private val binding = InputTextWithLabelBinding
    .inflate(LayoutInflater.from(context), this, true)

  var viewModel: LoginViewModel? = null

  private var email = ""

  init {
    // Validate when the field loses focus and format the text as it is typed
    val editText = binding.inputEditText
    editText.setOnFocusChangeListener { _, hasFocus -> validateOnFocusChange(this, hasFocus) }
    editText.addValidationWatcher { onEmailInput(this@UserEmailRegisterComponent, this) }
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

  /**
   * The view model receives the address only while it matches the pattern, else null.
   */
  private fun setEmail(value: String) {
    email = value
    viewModel?.let {
      it.userEmail = if (isEmailValid()) value else null
    }
  }

  fun bindViewModel(viewModel: LoginViewModel) {
    this.viewModel = viewModel
    setEmail(viewModel.userEmail ?: "")
    binding.inputEditText.setText(email)
  }

  /**
   * Shows the field's error now, as when the field loses focus; a valid value shows none.
   */
  fun showErrorIfNeeded() = validateOnFocusChange(this, false)

  /**
   * The e-mail can't be edited here: label and field are greyed out and disabled, and taps on the
   * root, label or layout go to the field.
   */
  fun disableEmail() {
    val color = ContextCompat.getColor(context, R.color.colorGrayPrimary)
    binding.labelView.isEnabled = false
    binding.inputEditText.isEnabled = false
    binding.labelView.setTextColor(color)
    binding.inputEditText.setTextColor(color)
    binding.inputEditText.backgroundTintList = ColorStateList.valueOf(color)
    binding.root.setOnClickListener { binding.inputEditText.performClick() }
    binding.labelView.setOnClickListener { binding.inputEditText.performClick() }
    binding.inputLayout.setOnClickListener { binding.inputEditText.performClick() }
  }

  /**
   * Any listener passed here is discarded; the view never gets a click listener.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    super.setOnClickListener(null)
  }

  /**
   * Local part allows the usual special characters; each domain label is 1 to 63 characters,
   * cannot start or end with a hyphen, and no dot is required.
   */
  private fun isEmailValid(): Boolean =
    Regex("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$")
      .matches(email)

  companion object {

    /**
     * The form in which app.lambda.SwitchLambda, the text watcher lambda, calls onEmailInput.
     */
    @JvmStatic
    fun validate(component: UserEmailRegisterComponent, text: String): String = onEmailInput(component, text)

    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun onEmailInput(component: UserEmailRegisterComponent, it: String): String {
      // Leading and trailing spaces are stripped as the user types, so the field can never keep
      // them.
      component.setEmail(it.trim())
      return component.email
    }

    @JvmStatic
    fun validateOnFocusChange(component: UserEmailRegisterComponent, hasFocus: Boolean) {
      component.setErrorText(
        if (!hasFocus && !component.isEmailValid()) {
          component.resources.getString(R.string.email_error)
        } else null
      )
    }
  }
}
