/*
 * Builds carousel cards for a Content item in two layouts: a horizontal row with the image on the
 * left and text on the right, and a vertical column with the image above the text. Each public
 * entry point fixes the image size and wraps a transparent, rectangular, clickable Card. It fills
 * that card with a matching content composable that draws the image box with CardContentBasicImage
 * and the text with CardContentBasicTextInfo. The height given to the content composables sets
 * both the box size and, through toPx, the size argument of the image URL request. Only the
 * vertical layout overlays a duration label on the image.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.AsyncImageWithBlur
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.toPx
import com.telsano.sydaro.domain.ui.util.verticalGradient

/**
 * The caller's modifier goes only to the outer card, and the inner content gets a fresh Modifier,
 * so caller modifiers are applied once. The image height is fixed at 90dp, and the width can be
 * overridden.
 */
@Composable
fun CarouselContentHorizontalItem(
    content: Content,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    withFormattedDate: Boolean,
    withShortDescription: Boolean,
    modifier: Modifier,
    width: Dp = 160.dp
) {
    val height = 90.dp

    CarouselContentHorizontalItemCardBasic(
        onClick = onClick,
        modifier = modifier,
    ) {
        CarouselContentHorizontalItemCardContentBasic(
            content = content,
            height = height,
            width = width,
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
            withShortDescription = withShortDescription,
            withFormattedDate = withFormattedDate,
        )
    }
}

/**
 * Uses a fixed 208x115 dp image and leaves every other option of
 * CarouselContentItemCardContentBasic at its default: title, verbose date, duration and the
 * restricted badge are shown, while the play overlay and short description are not.
 */
@Composable
fun CarouselContentItem(
    content: Content,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    val height = 115.dp
    val width = 208.dp

    CarouselContentItemCardBasic(
        onClick = onClick,
        modifier = modifier,
    ) {
        CarouselContentItemCardContentBasic(
            content = content,
            height = height,
            width = width,
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * The card fills the available width. That width becomes the bound the inner Row measures against,
 * so the weighted text column can take whatever the image and gap leave.
 */
@Composable
fun CarouselContentHorizontalItemCardBasic(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(
        containerColor = Color.Transparent,
    )
    val shape = RectangleShape
    Card(
        modifier = modifier
            .focusTarget()
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() },
        shape = shape,
        colors = colors,
        content = content,
    )
}

/**
 * The card wraps its content, unlike the horizontal card. Because padding comes before clickable
 * in the chain, the 2dp ring around the card is not part of the clickable area.
 */
@Composable
fun CarouselContentItemCardBasic(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = CardDefaults.cardColors(
        containerColor = Color.Transparent,
    )
    val shape = RectangleShape
    Card(
        modifier = modifier
            .focusTarget()
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(2.dp)
            .clickable { onClick() },
        shape = shape,
        colors = colors,
        content = content,
    )
}

/**
 * The image always uses the Background type and sits 16dp from the text column. The title may wrap
 * to two lines, and the font weight defaults to Normal.
 */
@Composable
@Suppress("LongParameterList")
fun CarouselContentHorizontalItemCardContentBasic(
    content: Content,
    height: Dp,
    width: Dp,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    contentDescription: String? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    withShortDescription: Boolean = true,
    withFormattedDate: Boolean = true,
    aboveImageContent: @Composable (BoxScope.(modifier: Modifier) -> Unit) = {},
) {
    val shape = shapesMaterialTheme().extraSmall

    Row(
        modifier = modifier
            .testTag("CarouselContentItem.CarouselContentHorizontalItemCardContentBasic"),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Surface(shape = shape) {
            Box(
                modifier = Modifier
                    .width(width)
                    .height(height),
                contentAlignment = Alignment.TopStart
            ) {
                CardContentBasicImage(
                    background = with(content.image) {
                        // The box height in pixels is passed as the size argument, so changing
                        // height changes both the drawn box and the URL requested.
                        getImageUrl(height.toPx(), Image.Type.Background)
                    },
                    isRestrictedContent = content.isRestrictedContent,
                    isWidthSizeExpanded = windowWidthSize.isWidthSizeExpanded,
                    modifier = Modifier.matchParentSize(),
                    contentDescription = contentDescription,
                    aboveImageContent = aboveImageContent,
                )
            }
        }

        // CardContentBasicTextInfo emits its Texts and Spacer directly into this Column.
        // SpaceBetween therefore spreads title, description and date over the image height minus
        // the 8dp top and bottom padding, which is 74dp at the 90dp default.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(height)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Turning a flag off passes null, and CardContentBasicTextInfo skips null fields.
            CardContentBasicTextInfo(
                fontWeight = fontWeight,
                shortDescription = if (withShortDescription) content.shortDescription else null,
                title = content.title,
                titleMaxLines = 2,
                date = if (withFormattedDate) content.formattedDate else null,
                modifier = Modifier,
            )
        }
    }
}

/**
 * Shares the image box with the horizontal variant but stacks the text below the image. Defaults
 * to Medium weight, shows the duration and verbose date, and hides the short description.
 */
@Composable
@Suppress("LongParameterList")
fun CarouselContentItemCardContentBasic(
    content: Content,
    height: Dp,
    width: Dp,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    contentDescription: String? = null,
    fontWeight: FontWeight = FontWeight.Medium,
    imageType: Image.Type = Image.Type.Background,
    withFormattedDuration: Boolean = true,
    withPlay: Boolean = false,
    withRestrictedContent: Boolean = true,
    withShortDescription: Boolean = false,
    withTitle: Boolean = true,
    withVerboseDate: Boolean = true,
    aboveImageContent: @Composable (BoxScope.(modifier: Modifier) -> Unit) = {},
) {
    val shape = shapesMaterialTheme().extraSmall

    Column(
        modifier = modifier
            .testTag("CarouselContentItem.CarouselContentItemCardContentBasic"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(shape = shape) {
            Box(
                modifier = Modifier
                    .width(width)
                    .height(height),
                contentAlignment = Alignment.TopStart
            ) {
                CardContentBasicImage(
                    background = (with(content.image) {
                        getImageUrl(height.toPx(), imageType)
                    } ?: content.image.getImageUrl(height.toPx(), Image.Type.Background)),
                    isRestrictedContent = withRestrictedContent && content.isRestrictedContent,
                    isWidthSizeExpanded = windowWidthSize.isWidthSizeExpanded,
                    modifier = Modifier.matchParentSize(),
                    contentDescription = contentDescription,
                    withPlay = withPlay,
                    aboveImageContent = aboveImageContent,
                )
                // Drawn after the image, so it sits on top in the bottom-end corner. A disabled
                // flag passes null, which renders nothing.
                DurationText(
                    formattedDuration = if (withFormattedDuration) content.formattedDuration else null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Constraining the text to the image width keeps the one-line title from running wider
        // than the card. The same modifier reaches every Text inside CardContentBasicTextInfo.
        CardContentBasicTextInfo(
            fontWeight = fontWeight,
            shortDescription = if (withShortDescription) content.shortDescription else null,
            title = if (withTitle) content.title else null,
            titleMaxLines = 1,
            date = if (withVerboseDate) content.verboseDate else null,
            modifier = Modifier.width(width),
        )
    }
}

/**
 * Declared on BoxScope so its children can call align on the caller's Box. Emission order sets the
 * stacking, later on top: image, bottom gradient, aboveImageContent, restricted badge, play icon.
 */
@Composable
@Suppress("LongParameterList")
fun BoxScope.CardContentBasicImage(
    background: String?,
    isRestrictedContent: Boolean,
    isWidthSizeExpanded: Boolean,
    modifier: Modifier,
    contentDescription: String? = null,
    withPlay: Boolean = false,
    aboveImageContent: @Composable (BoxScope.(modifier: Modifier) -> Unit) = {},
) {
    AsyncImageWithBlur(
        url = background,
        contentDescription = contentDescription,
        modifier = modifier.testTag("CarouselContentItem.CardContentBasicImage"),
    )

    if (withPlay) {
        // A 40dp strip fading from transparent to primaryContainer across the bottom edge. It is
        // drawn before the play icon, so the icon appears over it.
        Box(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .verticalGradient(
                    listOf(
                        Color.Transparent,
                        colorsMaterialTheme().primaryContainer
                    )
                )
        )
    }

    // Receives the same modifier the image got, matchParentSize from both callers, so it can cover
    // the whole image. It still sits under the badge and the play icon.
    aboveImageContent(modifier)

    if (isRestrictedContent) {
        CarouselItemRestrictedContent(
            isWidthSizeExpanded = isWidthSizeExpanded,
            modifier = Modifier.align(Alignment.TopStart),
        )
    }

    if (withPlay) {
        // Size is set before padding, so the padding eats into the 20x22 dp box: the glyph gets
        // 20-8=12dp of width and 22-10=12dp of height, inset from the bottom-start corner.
        Icon(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier
                .height(22.dp)
                .width(20.dp)
                .padding(top = 0.dp, end = 0.dp, start = 8.dp, bottom = 10.dp)
                .align(Alignment.BottomStart)
                .testTag("CarouselContentItem.CardContentBasicImage.Play"),
            tint = Color.White,
        )
    }
}

/**
 * Has no layout of its own: the Texts land in the caller's layout, which arranges them. A null or
 * empty title suppresses everything, including any description or date. The single modifier is
 * applied to every Text.
 */
@Composable
fun CardContentBasicTextInfo(
    fontWeight: FontWeight,
    shortDescription: String?,
    title: String?,
    titleMaxLines: Int,
    date: String?,
    modifier: Modifier,
) {
    if (title.isNullOrEmpty()) return

    Text(
        text = title,
        modifier = modifier.testTag("CarouselContentItem.CardContentBasicTextInfo.title"),
        color = colorsMaterialTheme().onPrimary,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = titleMaxLines,
        style = typographyMaterialTheme().bodyMedium,
    )

    // The 8dp gap follows the title even when no description or date comes after it.
    Spacer(
        modifier = Modifier.height(8.dp)
    )

    if (!shortDescription.isNullOrEmpty()) {
        Text(
            text = shortDescription,
            modifier = modifier.testTag("CarouselContentItem.CardContentBasicTextInfo.shortDescription"),
            color = colorsMaterialTheme().onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = typographyMaterialTheme().bodySmall,
        )
    }

    // Unlike the title and description, the date has no line limit or ellipsis.
    if (!date.isNullOrEmpty()) {
        Text(
            text = date,
            modifier = modifier.testTag("CarouselContentItem.CardContentBasicTextInfo.date"),
            color = colorsMaterialTheme().onSurfaceVariant,
            fontWeight = FontWeight.Medium,
            style = typographyMaterialTheme().bodySmall,
        )
    }
}

/**
 * Renders nothing for a null or empty duration. The outer 8dp padding insets the label from the
 * image corner, the background takes the extraSmall shape, and the inner 4dp padding separates the
 * text from that background's edge.
 */
@Composable
fun DurationText(
    formattedDuration: String?,
    modifier: Modifier,
) {
    if (formattedDuration.isNullOrEmpty()) return

    Text(
        text = formattedDuration,
        modifier = modifier
            .padding(8.dp)
            .background(
                color = colorsMaterialTheme().surfaceVariant,
                shape = shapesMaterialTheme().extraSmall,
            )
            .padding(4.dp)
            .testTag("CarouselContentItem.DurationText"),
        color = Color.White,
        style = typographyMaterialTheme().bodySmall,
    )
}
