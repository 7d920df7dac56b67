/*
 * Builds a constraint block that puts an item directly under the anchor's bottom edge and centers
 * it horizontally by linking both its start and end to the parent.
 */
package app.ui.carousel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowAnchorLambda(val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
        scope.end.linkTo(scope.parent.end)
        scope.start.linkTo(scope.parent.start)
    }
}
