/*
 * Shows a carousel banner for a taboola item in one of two shapes: expanded, a row gives equal
 * weight to the item's centered title and a TaboolaView; collapsed, only the TaboolaView is drawn.
 * The caller's modifier goes to the row in the first case and straight to the view in the second.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.TaboolaItem
import app.theme.AppColors
import app.theme.AppTypography

@Composable
internal fun CarouselBannerItemTaboola(expanded: Boolean, taboola: TaboolaItem, modifier: Modifier) {
    if (expanded) {
        Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The title keeps 32 dp of padding on each side inside its half of the row and is cut
            // to three lines with an ellipsis.
            Text(
                text = taboola.title,
                modifier = Modifier.weight(1f).padding(horizontal = 32.dp),
                overflow = TextOverflow.Ellipsis,
                color = AppColors.current().onPrimary,
                maxLines = 3,
                style = AppTypography.currentTypography().titleSmall,
                textAlign = TextAlign.Center
            )
            TaboolaView(Modifier.fillMaxHeight().weight(1f))
        }
    } else {
        TaboolaView(modifier)
    }
}
