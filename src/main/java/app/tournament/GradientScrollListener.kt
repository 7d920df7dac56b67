/*
 * Shows the gradient view once the list has scrolled past the fragment's threshold and hides it
 * again when scrolled back.
 */
package app.tournament

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ErrorLayoutBinding

class GradientScrollListener(
    private val fragment: TournamentFragment,
    private val binding: ErrorLayoutBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The total offset from the top is used rather than dy, so the result does not depend on
        // how the scroll happened.
        val scrollY = recyclerView.computeVerticalScrollOffset().toFloat()
        val scrollThreshold = fragment.scrollThreshold
        val positionGreaterThanThreshold = scrollY > scrollThreshold
        val gradientVisible = binding.gradientView.isVisible
        // Visibility changes only when it disagrees with the position: with threshold 150, offset
        // 200 shows the gradient, while exactly 150 is not greater and hides it.
        if (gradientVisible != positionGreaterThanThreshold) {
            binding.gradientView.visibility = if (positionGreaterThanThreshold) View.VISIBLE else View.GONE
        }
    }
}
