/*
 * Adds count indicator entries to a lazy list. Every entry shares one click callback, selection
 * flag, spacing value and background shape.
 */
package app.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CarouselIndicatorRow(
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val count: Int,
    private val spacing: Int
) : LazyListScope.() -> Unit {
    override fun LazyListScope.invoke() {
        // Built once per invocation and reused by every entry. The result is a 40×4 dp pill shape
        // in white at 30 % opacity.
        val modifier = Modifier
            .size(40.dp, 4.dp)
            .background(color = Color.White.copy(alpha = 0.3f), shape = CircleShape)
        // The loop index is both the lazy item key and the count passed to the entry, so keys run
        // from 0 to count-1. A count of zero adds nothing.
        repeat(count) {
            item(it) {
                CarouselBannerIndicatorItem(
                    count = it,
                    spacing = spacing,
                    onClick = onClick,
                    modifier = modifier,
                    selected = selected
                )
            }
        }
    }
}
