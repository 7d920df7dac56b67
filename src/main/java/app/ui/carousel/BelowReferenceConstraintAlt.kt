package app.ui.carousel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Links the top edge below the given reference and the end and start edges to the parent. */
class BelowReferenceConstraintAlt(val bottomReference: ConstrainedLayoutReference) : (Any?) -> Unit {
    /**
     * Same links as BelowReferenceConstraint: top below the reference, start and end to the
     * parent.
     */
    override fun invoke(scope: Any?) {
        (scope as ConstrainScope).apply {
            top.linkTo(bottomReference.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
