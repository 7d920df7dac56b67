/*
 * Draws a navigation bar item's label in the secondary color when selected and on-surface-variant
 * otherwise, the same tint rule the icon uses.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.theme.AppColors
import app.theme.AppTypography

class NavigationBarItemLabel(
    private val label: String,
    private val fontSize: TextUnit,
    private val selected: Boolean
) {
    @Composable
    operator fun invoke() {
        Text(
            text = label,
            modifier = Modifier,
            color = if (selected) AppColors.currentColors().secondary else AppColors.currentColors().onSurfaceVariant,
            style = AppTypography.currentTypography().bodySmall.copy(
                fontSize = fontSize,
            )
        )
    }
}
