/*
 * Keeps a birthdate text field in step with a LoginViewModel. Each typed change is formatted by
 * formatToDate and stored. It is copied to the view model's userBirthdate only when it is a real
 * date between 89 and 15 years back from today; otherwise null is written there. Losing focus, or
 * a call to showErrorIfNeeded, shows the error string for an invalid value, and regaining focus
 * clears it. bindViewModel reads the saved birthdate back into the field, so the view model must
 * hold its values before that call.
 */
package com.telsano.sydaro.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R
import databinding.InputTextFieldBinding
import com.telsano.sydaro.util.createCalendar
import com.telsano.sydaro.util.formatToDate
import com.telsano.sydaro.util.removeDateFormat
import com.telsano.sydaro.util.addValidationWatcher
import com.telsano.sydaro.domain.extension.defaultLocale
import com.telsano.sydaro.login.LoginViewModel
import java.util.Calendar
import java.util.TimeZone

class UserBirthdateRegisterComponent (context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet, 0) {

  private val binding = InputTextFieldBinding
    .inflate(LayoutInflater.from(context), this, true)

  var viewModel: LoginViewModel? = null

  /**
   * Formatted text as last typed or bound, which may be a partial or invalid date, unlike the view
   * model's copy.
   */
  private var birthdate = ""

  init {
    // Validate when the field loses focus and format the text as it is typed
    val editText = binding.inputEditText
    editText.setOnFocusChangeListener { _, hasFocus -> validateOnFocusChange(this, hasFocus) }
    editText.addValidationWatcher { onBirthdateInput(this@UserBirthdateRegisterComponent, this) }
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

  private fun setBirthdate(value: String) {
    birthdate = value
    viewModel?.let {
      // Partial or invalid input clears the view model's value rather than leaving an older valid
      // one in place.
      it.userBirthdate = if (isBirthdateValid()) value else null
    }
  }

  fun bindViewModel(viewModel: LoginViewModel) {
    this.viewModel = viewModel
    setBirthdate(viewModel.userBirthdate?.formatToDate() ?: "")
    binding.inputEditText.setText(birthdate)
  }

  /**
   * Shows the field's error now, as when the field loses focus; a valid value shows none.
   */
  fun showErrorIfNeeded() = validateOnFocusChange(this, false)

  fun isBirthdateValid(): Boolean =
    try {
      // Any character left after removeDateFormat that is not a digit makes digitToInt throw, and
      // the catch turns that into false.
      val birthdateValue = birthdate.onlyDigits()
      if(birthdateValue.length != 8) {
        false
      } else {
        val maxDate = Calendar.getInstance(TimeZone.getDefault(), defaultLocale()).apply {
          set(Calendar.YEAR, this[Calendar.YEAR] - 89)
          set(Calendar.HOUR_OF_DAY, 23)
          set(Calendar.MINUTE, 59)
          set(Calendar.SECOND, 59)
          time
        }
        val minDate = Calendar.getInstance(TimeZone.getDefault(), defaultLocale()).apply {
          set(Calendar.YEAR, this[Calendar.YEAR] - 15)
          set(Calendar.HOUR_OF_DAY, 23)
          set(Calendar.MINUTE, 59)
          set(Calendar.SECOND, 59)
          time
        }
        // The eight digits are read as two of day, then two of month, then four of year.
        val day = birthdateValue.substring(0, 2).toInt()
        val month = birthdateValue.substring(2, 4).toInt()
        val year = birthdateValue.substring(4, 8).toInt()
        val birthDate = createCalendar(year, month, day)
        // Valid only when the date falls between the bound 89 years back and the one 15 years
        // back, both ends inclusive.
        birthDate >= maxDate && birthDate <= minDate
      }
    } catch (e: Exception) { false }

  private fun String.onlyDigits(): String =
    removeDateFormat().map { it.digitToInt() }.joinToString("")

  companion object {

    /**
     * The form in which app.lambda.SwitchLambda, the text watcher lambda, calls onBirthdateInput.
     */
    @JvmStatic
    fun validate(component: UserBirthdateRegisterComponent, text: String): String = onBirthdateInput(component, text)

    @JvmStatic
    fun onBirthdateInput(component: UserBirthdateRegisterComponent, it: String): String {
      component.setBirthdate(it.formatToDate())
      return component.birthdate
    }

    @JvmStatic
    fun validateOnFocusChange(component: UserBirthdateRegisterComponent, hasFocus: Boolean) {
      // Null clears the error, so gaining focus always hides it, whatever the value.
      component.setErrorText(
        if (!hasFocus && !component.isBirthdateValid()) {
          component.resources.getString(R.string.birthdate_error)
        } else null
      )
    }
  }
}
