/*
 * Acts as one of two click handlers chosen by kind: kind 0 passes a String option to
 * owner.onOptionClick and returns its Boolean, or false when no handler is set; any other kind
 * ignores the View it gets, shows owner.dialog and returns Unit.
 */
package app.ui2

import android.view.View
import app.function.ClickHandler
import com.telsano.sydaro.util.FavoriteDialogButton

class FavoriteDialogListener(
    val owner: FavoriteDialogButton,
    val kind: Int
) : ClickHandler {
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val type = o as String
                val dialog = FavoriteDialogButton.DEFAULT_FLAG
                val onOptionClick = owner.onOptionClick
                return if (onOptionClick != null) {
                    onOptionClick.invoke(type) as Boolean
                } else {
                    false
                }
            }
            else -> {
                val view = o as View
                val dialog = FavoriteDialogButton.DEFAULT_FLAG
                owner.dialog.show()
                return Unit
            }
        }
    }
}
