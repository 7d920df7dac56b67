/*
 * Constraint layout that reports each of its own focus changes to an optional callback before
 * running the standard focus handling.
 */
package com.lormefen.contentrecyclerview.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

@StabilityInferred(parameters = 0)
open class AccessibleConstraintLayout  constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Receives whether focus was gained, the direction constant and the previous focus rectangle,
     * which may be null; leaving it null skips reporting.
     */
    var onFocusChanged: ((Boolean, Int, Rect?) -> Unit)? = null

    final override fun onFocusChanged(
        hasFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        if (onFocusChanged != null) onFocusChanged!!.invoke(
            hasFocus,
            direction,
            previouslyFocusedRect
        )
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
    }


}
