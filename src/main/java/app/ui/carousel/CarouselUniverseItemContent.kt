/*
 * Draws a title overlay for a card as a lambda that receives the card's BoxScope and an inner
 * modifier. The card style chooses the large or small spacing and typography.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import config.verticalGradientBackground
import app.model.ContentItem
import app.theme.AppColors
import app.theme.AppTypography

/** Card overlay fading into the surface color with the item's title at the bottom. */
class CarouselUniverseItemContent(
    val style: CardStyle,
    val item: ContentItem,
) : @Composable BoxScope.(Modifier) -> Unit {

    @Composable
    override fun invoke(
        scope: BoxScope,
        innerModifier: Modifier,
    ) {
        // The caller's innerModifier is extended with a vertical gradient helper, given
        // transparent first and the theme surface color second, so the title sits on the surface
        // tone.
        Box(
            modifier = innerModifier
                .verticalGradientBackground(listOf(Color.Transparent, AppColors.colors().surface))
        ) {
            // align(BottomCenter) works because the Text is inside this Box's scope. A large style
            // gives 32 dp bottom padding with displayMedium; any other style gives 8 dp with
            // bodyLarge.
            Text(
                modifier = Modifier
                    .padding(bottom = if (style.isLarge) 32.dp else 8.dp)
                    .align(Alignment.BottomCenter),
                text = item.title,
                fontWeight = FontWeight.Bold,
                style = if (style.isLarge) {
                    AppTypography.typography().displayMedium
                } else {
                    AppTypography.typography().bodyLarge
                },
            )
        }
    }
}
