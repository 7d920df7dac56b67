package app.ui.carousel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Links the top edge below the given reference and the end and start edges to the parent. */
class BelowReferenceConstraint(val bottomReference: ConstrainedLayoutReference) : (Any?) -> Unit {
    /**
     * Stacks this element directly under the given reference while spanning the parent's width.
     */
    override fun invoke(scope: Any?) {
        (scope as ConstrainScope).apply {
            top.linkTo(bottomReference.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
