package app.ui.carousel

import androidx.constraintlayout.compose.ConstrainScope

/** Links the top, end and start edges to the parent. */
object ParentEdgesConstraint : (Any?) -> Unit {
    /**
     * Only top, start and end are linked, so the height is left to the content.
     */
    override fun invoke(scope: Any?) {
        (scope as ConstrainScope).apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
