/*
 * Draws one navigation bar icon, picking the drawable and tint by selection state and labelling it
 * for accessibility and tests.
 */
package app.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation2.ImageType
import app.theme.AppColors

class NavigationBarItemIcon(
    private val selected: Boolean,
    private val item: ImageType,
    private val label: String
) {
    @Composable
    operator fun invoke() {
        // Selected items use the selected drawable resource, and the others use the plain one.
        val icon = painterResource(if (selected) item.selectedDrawableRes else item.drawableRes)
        val tint = if (selected) AppColors.currentColors().secondary else AppColors.currentColors().onSurfaceVariant
        // The test tag ends with the label and the selection flag; for example, label "Home" when
        // selected gives a tag ending in ".Home.true".
        Icon(
            painter = icon,
            contentDescription = label,
            modifier = Modifier
                .height(24.dp)
                .padding(bottom = 4.dp)
                .testTag("TelsanoSydaroNavigationBar.TelsanoSydaroNavigationBarItem.$label.$selected"),
            tint = tint
        )
    }
}
