/*
 * Inflates the error layout into this view and exposes only the retry button's click listener,
 * which the host sets, or clears by passing null.
 */
package com.telsano.sydaro.base.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ComponentErrorBinding

class ErrorComponent(context: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(context, attributeSet, 0) {

  private val binding = ComponentErrorBinding
    .inflate(LayoutInflater.from(context), this, true)

  fun setTryAgainListener(listener: OnClickListener?) {
    binding.button.setOnClickListener(listener)
  }
}
