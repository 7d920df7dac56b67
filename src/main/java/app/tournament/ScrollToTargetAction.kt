/*
 * Smooth-scrolls the match list to the row before the focused item, then hides the loading
 * animation.
 */
package app.tournament

import androidx.recyclerview.widget.RecyclerView
import app.binding.ErrorLayoutBinding
import tournament.TournamentList
import app.ui2.TargetSmoothScroller
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max
import kotlin.math.min

class ScrollToTargetAction(
    private val binding: ErrorLayoutBinding,
    private val target: TournamentList
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val recyclerView = binding.matchesRecyclerView
        // Targets one row before the focus, clamped to the list: focus 5 of 10 gives 4, focus 0
        // gives 0, focus 20 of 10 gives 9, and an empty list gives 0.
        val scrollTo = max(0, min(target.itemFocusPosition - 1, target.items.size - 1))
        val scroller: RecyclerView.SmoothScroller = TargetSmoothScroller(recyclerView.context)
        scroller.targetPosition = scrollTo
        // With no layout manager nothing scrolls, but the loading animation is still hidden.
        recyclerView.layoutManager?.startSmoothScroll(scroller)
        binding.loadingAnimation.visibility = View.GONE
    }
}
