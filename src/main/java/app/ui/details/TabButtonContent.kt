/*
 * Draws one tab label inside a Row. The text comes from the tab's labelRes string resource and is
 * centered across the full width in bodyMedium at 14 sp.
 */
package app.ui.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.currentTypography

class TabButtonContent(
    private val tab: DetailsTab,
    private val currentTab: DetailsTab
) {
    @Composable
    operator fun RowScope.invoke() {
        // Only the tab equal to currentTab gets the theme's secondary color and every other tab is
        // white, so in a row of these labels the selected tab stands out.
        val textColor = if (tab == currentTab) AppColors.current.secondary else Color.White
        Text(
            text = stringResource(id = tab.labelRes),
            style = currentTypography.bodyMedium.copy(fontSize = 14.sp),
            color = textColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
