/*
 * Draws one entry of a carousel page indicator inside a lazy list. The entry whose index equals
 * selectedIndex becomes a 40 by 4 dp progress bar, with onClick passed in as its content. Every
 * other entry is a plain Box styled by the caller's modifier.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

class CarouselBannerIndicatorItem(
    val index: Int,
    val selectedIndex: Int,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val active: Boolean,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // For example, with index 2 and selectedIndex 2 the bar is drawn, while index 0 with
        // selectedIndex 2 takes the Box path.
        if (index == selectedIndex) {
            carouselBannerIndicatorProgress(
                active = active,
                modifier = Modifier
                    .size(40.dp, 4.dp)
                    .testTag("CarouselBanner.CarouselBannerBannerIndicator.CarouselBannerIndicatorProgress.$index"),
                0,
                content = onClick,
            )
        } else {
            // The caller's modifier is used only on this branch, so the bar's size and tag never
            // depend on it.
            Box(modifier = modifier.testTag("CarouselBanner.CarouselBannerBannerIndicator.inactiveModifier"))
        }
    }
}
