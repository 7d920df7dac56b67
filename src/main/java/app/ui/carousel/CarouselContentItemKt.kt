/*
 * Composables that lay out carousel cards for a content item: an image area on top of which a
 * video gradient, caller content, a restricted-content badge and a play icon are stacked, plus a
 * block of title, description and date text. The horizontal item puts the image beside the text
 * inside a full-width clickable card. The vertical item puts the text under the image inside a
 * wrap-content card. Both paths hand their text to CardContentBasicTextInfo. Callers' show flags
 * become null arguments, which that function skips.
 */
package app.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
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
import app.config.verticalGradientBackground
import app.model.ContentItem
import app.model.ImageType
import app.config.CardStyle
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.currentShapes
import image.AsyncImageViews

/**
 * Children of a Box are drawn in call order, so the layers stack as image, bottom gradient, caller
 * content, restricted badge, then play icon. This keeps the icon above the gradient. The test tag
 * is added only to the image's modifier; the content lambda receives the untagged modifier.
 */
@Composable
fun BoxScope.CardContentBasicImage(
    url: String?,
    showRestrictedContent: Boolean,
    isRestrictedContent: Boolean,
    modifier: Modifier,
    blurredUrl: String? = null,
    isVideo: Boolean = false,
    content: BoxContentLambda,
) {
    AsyncImageViews.ImageWithBlur(
        url = url,
        blurredUrl = blurredUrl,
        modifier = modifier.testTag("CarouselContentItem.CardContentBasicImage"),
    )
    // For video only, a 40dp strip at the bottom edge fades from transparent to primaryContainer.
    // It is drawn before the play icon, so the icon sits on top of it.
    if (isVideo) {
        Box(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .verticalGradientBackground(
                    listOf(
                        Color.Transparent,
                        AppColors.currentColors.primaryContainer
                    )
                )
        )

    }
    // The content lambda receives this BoxScope and the same modifier the image got, so it can
    // align and size itself against the image.
    content(this, modifier)
    // The badge is shown only when the caller asks for it; isRestrictedContent is passed through
    // unchanged and pinned to the top-start corner.
    if (showRestrictedContent) {
        RestrictedContent(
            isRestrictedContent = isRestrictedContent,
            modifier = Modifier.align(Alignment.TopStart)
        )
    }
    if (isVideo) {
        // Size is set before padding, so the padding eats into the 20x22dp box: 20 - 8 = 12dp wide
        // and 22 - 10 = 12dp tall remain for the painter.
        Icon(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .height(22.dp)
                .width(20.dp)
                .padding(start = 8.dp, bottom = 10.dp)
                .align(Alignment.BottomStart)
                .testTag("CarouselContentItem.CardContentBasicImage.Play")
        )
    }
}

/**
 * Returns before drawing anything when the title is null or empty, so description and date are
 * dropped too, even if they have values. The caller's modifier is applied to each Text. Title
 * lines come from the caller, while the description is capped at 3 lines.
 */
@Composable
fun CardContentBasicTextInfo(
    fontWeight: FontWeight,
    shortDescription: String?,
    title: String?,
    maxLines: Int,
    date: String?,
    modifier: Modifier,
    ) {
    if (title.isNullOrEmpty()) return
    Text(
        text = title,
        style = AppTypography.currentTypography.bodyMedium,
        fontWeight = fontWeight,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        color = AppColors.currentColors.onPrimary,
        modifier = modifier.testTag("CarouselContentItem.CardContentBasicTextInfo.title")
    )
    // The 8dp gap follows the title every time, even when neither description nor date follows.
    Spacer(modifier = Modifier.height(8.dp))
    if (!shortDescription.isNullOrEmpty()) {
        Text(
            text = shortDescription,
            style = AppTypography.currentTypography.bodySmall,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            color = AppColors.currentColors.onSurfaceVariant,
            modifier = modifier.testTag("CarouselContentItem.CardContentBasicTextInfo.shortDescription")
        )
    }
    if (!date.isNullOrEmpty()) {
        Text(text = date,
            modifier = modifier.testTag("CarouselContentItem.CardContentBasicTextInfo.date"),
            style = AppTypography.currentTypography.bodySmall, fontWeight = FontWeight.Medium,
            color = AppColors.currentColors.onSurfaceVariant,
        )
    }
}

/**
 * The image side is fixed at 90dp wide; its height defaults to 160dp and is passed on as
 * postHeight.
 */
@Composable
fun CarouselContentHorizontalItem(
    content: ContentItem,
    onClick: () -> Unit,
    style: CardStyle? ,
    showShortDescription: Boolean ,
    showDate: Boolean,
    modifier: Modifier,
    height: Dp = 160.dp,
) {
    CarouselContentHorizontalItemCardBasic(
        onClick = onClick,
        modifier = modifier,
        content = {
            CarouselHorizontalItemCardLambda(
                content = content,
                postHeight = height,
                width = 90.dp,
                style = style,
                showShortDescription =showShortDescription ,
                showDate = showDate
            )
        }
    )
}

@Composable
fun CarouselContentHorizontalItemCardBasic(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The card is transparent and fills the parent's width. Its whole area is clickable and can
    // take focus.
    Card(
        shape = RectangleShape,
        modifier = modifier
            .focusTarget()
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() },
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        content = content
    )
}

/**
 * The Row places the image surface on the left and the text column on the right, with 16dp between
 * them. An optional lambda is forwarded to the image content.
 */
@Composable
fun CarouselContentHorizontalItemCardContentBasic(
    content: ContentItem,
    height: Dp,
    width: Dp,
    style: CardStyle?,
    modifier: Modifier,
    weight: FontWeight = FontWeight.Normal,
    showShortDescription: Boolean,
    showDate: Boolean,
    lambda: @Composable () -> Unit = CarouselDefaults.EmptyContent
) {
    Row(
        modifier = modifier.testTag("CarouselContentItem.CarouselContentHorizontalItemCardContentBasic"),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Surface(
            shape = currentShapes.extraSmall
        ) {

            CarouselCardContentLambda(
                content = content,
                width = width,
                height = height,
                style = style,
                lambda = lambda
            )




        }
        // weight(1f, false) lets the column use at most the remaining width without being forced
        // to fill it. Its height equals the image height and it has 8dp vertical padding.
        // SpaceBetween spreads the title, spacer, description and date across that height.
        Column(
            modifier = Modifier
                .weight(1f, false)
                .height(height)
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // When a show flag is off, the value is replaced by null, and CardContentBasicTextInfo
            // then omits that text. This path uses formattedDate, while the vertical card uses
            // verboseDate.
            CardContentBasicTextInfo(shortDescription = if (showShortDescription) content.shortDescription else null,
                date = if (showDate) content.formattedDate else null,
                title = content.title,
                fontWeight = weight,
                maxLines = 2,
                modifier = Modifier )
        }
    }
}

@Composable
fun CarouselContentItem(
    content: ContentItem,
    onClick: () -> Unit,
    style: CardStyle?,
    modifier: Modifier
) {
    // Vertical items always use a 115dp image height.
    CarouselContentItemCardBasic(
        onClick = onClick,
        modifier = modifier,
        content = {
            CarouselContentItemContent(content = content, postHeight = 115.dp, style = style)
        }
    )
}

@Composable
fun CarouselContentItemCardBasic(
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The padding comes before clickable, so the outer 2dp ring lies outside the click and ripple
    // area. The card's width and height follow its content.
    Card(
        shape = RectangleShape,
        modifier = modifier
            .focusTarget()
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(2.dp)
            .clickable { onClick() },
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        content = content
    )
}

/**
 * The image surface sits above the text block. The shortDescription argument reaches only the
 * image content; the text block below is always given a null description.
 */
@Composable
fun CarouselContentItemCardContentBasic(
    content: ContentItem,
    height: Dp,
    width: Dp,
    windowWidthSize: CardStyle,
    modifier: Modifier,
    shortDescription: String? = null,
    weight: FontWeight = FontWeight.Medium,
    imageType: ImageType = ImageType.Background,
    showCardContent: Boolean = true,
    showImage: Boolean = true,
    showTitle: Boolean = true,
    showDate: Boolean = true,
    cardContent: BoxContentLambda = CarouselDefaults.EmptyBoxContent,
) {
    Column(
        modifier = modifier.testTag("CarouselContentItem.CarouselContentItemCardContentBasic"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            shape = currentShapes.extraSmall
        ) {
            CarouselContentItemCardContentBasicColumnContent(
                content = content,
                width = width,
                height = height,
                imageType = imageType,
                style = windowWidthSize,
                showImage = showImage,
                shortDescription = shortDescription,
                showCardContent = showCardContent,
                cardContent = cardContent
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Constraining the text to the image width with a single line makes long titles end with
        // an ellipsis at the image's edge. showTitle false hides the date as well, because of the
        // early return on an empty title.
        CardContentBasicTextInfo(
            shortDescription = null,
            date = if (showDate) content.verboseDate else null,
            title = if (showTitle) content.title else null,
            fontWeight = weight,
            maxLines = 1,
            modifier = Modifier.width(width)
        )

    }
}

/**
 * Draws nothing for a null or empty duration.
 */
@Composable
fun DurationText(duration: String?, modifier: Modifier) {
    if (duration.isNullOrEmpty()) return
    Text(
        text = duration,
        color = Color.White,
        style = AppTypography.currentTypography.bodySmall,
        modifier = modifier
            .padding(8.dp)
            .background(AppColors.currentColors.surfaceVariant, currentShapes.extraSmall)
            .padding(4.dp)
            .testTag("CarouselContentItem.DurationText")
    )
}
