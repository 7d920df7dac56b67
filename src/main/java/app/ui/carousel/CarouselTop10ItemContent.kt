/*
 * Draws a rank badge as an overlay lambda that receives the card's BoxScope and an inner modifier.
 * Only the rank is stored; colors, shape and typography come from the app theme each time it
 * composes.
 */
package app.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ShapeKt

/** Card overlay showing the item's position in the ranking as "#<rank>". */
class CarouselTop10ItemContent(val rank: Int) : @Composable BoxScope.(Modifier) -> Unit {

    @Composable
    override fun invoke(
        scope: BoxScope,
        innerModifier: Modifier,
    ) {
        // Wrapping the badge in a Box built from the caller's innerModifier lets the card decide
        // where the overlay sits and how large it is.
        Box(modifier = innerModifier) {
            // The outer 2 dp padding keeps the badge off the card edge, clip and background form
            // the rounded chip, and the inner horizontal padding spaces the text inside it. The
            // text is an annotated string: for rank 3 it shows a small "#" at 10 sp followed by
            // "3" at the bodyMedium size.
            Text(
                modifier = Modifier
                    .padding(2.dp)
                    .clip(shape = ShapeKt.shapes().extraSmall)
                    .background(AppColors.colors().onPrimary)
                    .padding(horizontal = 2.dp),
                text = buildAnnotatedString(
                    builder = {
                        withStyle(
                            style = SpanStyle(
                                fontSize = 10.sp
                            ),
                            block = {
                                append("#")
                            }
                        )
                        append(rank.toString())
                    }
                ),
                color = AppColors.colors().primary,
                fontWeight = FontWeight.Bold,
                style = AppTypography.typography().bodyMedium,
            )
        }
    }
}
