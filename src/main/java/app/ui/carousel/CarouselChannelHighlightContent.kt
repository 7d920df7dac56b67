/*
 * Builds the body of a channel highlight card by returning a ColumnScope lambda for the caller to
 * place. Inside, the image fills the padded box, and a gradient from transparent to
 * primaryContainer is drawn over it. A centered column pinned to the bottom shows the title, then
 * the description if there is one, then a more-info button if a callback is given.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.config.verticalGradientBackground
import app.model.ContentItem
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ShapeKt

/**
 * label and details.imageStyle go only to CardContentBasicImage, while item supplies the text.
 * Passing a null onMoreInfo removes the button and its trailing spacer.
 */
@Composable
fun CarouselChannelHighlightContent(
    label: String,
    details: CardStyle,
    item: ContentItem,
    onMoreInfo: (() -> Unit)?
): @Composable (ColumnScope.() -> Unit) {
    return {
        // The image uses matchParentSize, so this 12dp horizontal padding also insets the image
        // and its gradient from the card edges.
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
            // The slot lambda gets innerModifier from CardContentBasicImage, so the gradient
            // covers exactly the area that function gives it.
            CardContentBasicImage(label, false, details.imageStyle, Modifier.matchParentSize()) { innerModifier ->
                Box(modifier = innerModifier.verticalGradientBackground(listOf(Color.Transparent, AppColors.current.primaryContainer)))
                // wrapContentHeight keeps the column only as tall as its children, and
                // BottomCenter anchors it to the bottom so the image stays visible above the text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(12.dp)
                        .align(Alignment.BottomCenter),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title is capped at two lines with an ellipsis, so the column height
                    // stays bounded however long the title is.
                    Text(
                        text = item.title,
                        color = AppColors.current.onPrimary,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.current.titleSmall
                    )
                    // This spacer is emitted even when the description is skipped. With an empty
                    // description, the title and button are separated by 16dp plus the 24dp spacer
                    // below, so 40dp in all.
                    Spacer(modifier = Modifier.height(16.dp))
                    // An empty description emits no Text, so the shortDescription test tag will
                    // not be found in the tree.
                    if (item.description.isNotEmpty()) {
                        Text(
                            text = item.description,
                            modifier = Modifier.testTag("CarouselChannelItem.CarouselChannelItemPlayableVideoHighlight.shortDescription"),
                            color = AppColors.current.onPrimary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTypography.current.bodyLarge
                        )
                    }
                    // This spacer is always present, so without a button the column still ends
                    // with 24dp of space plus its 12dp padding.
                    Spacer(modifier = Modifier.height(24.dp))
                    // The button is only shown when a "more info" action is available
                    if (onMoreInfo != null) {
                        Button(
                            onClick = onMoreInfo,
                            modifier = Modifier.testTag("CarouselChannelItem.CarouselChannelItemPlayableVideoHighlight.moreInfo"),
                            shape = ShapeKt.current.small,
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.current.secondary),
                            content = CarouselChannelItemSingletons.moreInfoContent
                        )
                        // Keeps the same 24dp gap below the button as the one above it.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
    }
}
