/*
 * Hides the layout with GONE, so it no longer takes space.
 */
package app.player2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class HideLayoutAction(private val layout: ConstraintLayout) {
    fun run() {
        layout.visibility = View.GONE
    }
}
