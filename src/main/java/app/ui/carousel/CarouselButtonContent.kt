/*
 * Lays out a button label inside a Row. The text uses the theme's onPrimary colour and medium
 * weight. When showArrow is set, a 4 dp gap and a forward arrow icon follow it.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class CarouselButtonContent(
    val text: String,
    val textStyle: TextStyle,
    val showArrow: Boolean,
) {
    @Composable
    operator fun androidx.compose.foundation.layout.RowScope.invoke() {
        // With maxLines set to 2, a longer label is cut after its second line rather than making
        // the button taller.
        Text(
            text = text,
            color = AppColors.currentColors.onPrimary,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
            style = textStyle,
        )
        // The icon has a null contentDescription, so screen readers announce only the text, and
        // the test tag lets UI tests check whether the arrow is shown.
        if (showArrow) {
            androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.width(4.dp))
            androidx.compose.material3.Icon(
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.testTag("CarouselContent.CarouselContentBasic.Arrow"),
            )
        }
    }
}
