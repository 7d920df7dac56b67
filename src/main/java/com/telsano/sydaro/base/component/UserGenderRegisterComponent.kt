/*
 * Holds the gender chosen in a group of four radio buttons and writes it to a LoginViewModel. The
 * component is handed to its binding, and selection reaches onGenderSelected from there. That call
 * checks only the tapped button and maps its id to a Gender. bindViewModel reads the saved gender,
 * defaulting to NOT_DECLARED, and checks the matching button.
 */
package com.telsano.sydaro.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.telsano.sydaro.R
import databinding.GenderContainerComponentBinding
import app.analytics.Gender
import com.telsano.sydaro.login.LoginViewModel

class UserGenderRegisterComponent (context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet, 0) {

  private val binding = GenderContainerComponentBinding
    .inflate(LayoutInflater.from(context), this, true)
    .apply {
      setComponent(this@UserGenderRegisterComponent)
    }

  var viewModel: LoginViewModel? = null

  private var gender = Gender.NOT_DECLARED

  private fun setGender(value: Gender) {
    gender = value
    // Unlike the text fields, every value, EMPTY included, is written to the view model as is.
    viewModel?.let {
      it.userGender = value
    }
  }

  fun bindViewModel(viewModel: LoginViewModel) {
    this.viewModel = viewModel
    setGender(viewModel.userGender ?: Gender.NOT_DECLARED)
    binding.apply {
      when (gender) {
        Gender.MALE -> maleRadio
        Gender.FEMALE -> femaleRadio
        Gender.OTHERS -> otherRadio
        Gender.NOT_DECLARED -> unspecifiedRadio
        // EMPTY has no button, so nothing is checked and the buttons keep their previous state.
        Gender.EMPTY -> null
      }?.isChecked = true
    }
  }

  /**
   * Stacks the last two options under the previous one, aligned with the title; options not laid
   * out by a ConstraintLayout keep their place.
   */
  fun changeToVerticalLayout() {
    binding.apply {
      (otherRadio.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        startToStart = titleView.id
        startToEnd = ConstraintLayout.LayoutParams.UNSET
        topToTop = ConstraintLayout.LayoutParams.UNSET
        topToBottom = femaleRadio.id
      }
      (unspecifiedRadio.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        startToStart = titleView.id
        startToEnd = ConstraintLayout.LayoutParams.UNSET
        topToTop = ConstraintLayout.LayoutParams.UNSET
        topToBottom = otherRadio.id
      }
    }
  }

  fun onGenderSelected(view: View) {
    if (view is RadioButton) {
      binding.apply {
        // Sets each of the four buttons, so only the one whose id matches the tapped view stays
        // checked.
        listOf(
          maleRadio,
          femaleRadio,
          otherRadio,
          unspecifiedRadio
        ).forEach { it.isChecked = it.id == view.id }
      }
      setGender(when (view.id) {
        R.id.female_radio -> Gender.FEMALE
        R.id.male_radio -> Gender.MALE
        R.id.other_radio -> Gender.OTHERS
        // A RadioButton with any other id sets EMPTY, and views that are not RadioButtons are
        // ignored.
        R.id.unspecified_radio -> Gender.NOT_DECLARED
        else -> Gender.EMPTY
      })
    }
  }
}
