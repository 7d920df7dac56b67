/*
 * A ConstraintLayout that declines left and right D-pad presses by returning false, so this view
 * does not consume them. Every other key goes to the default handling.
 */
package com.telsano.sydaro.base

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

class NoKeyCardView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Both the down and up events are declined, so neither half of the press is consumed
            // here.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> false
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> false
            else -> super.onKeyUp(keyCode, event)
        }
    }

}
