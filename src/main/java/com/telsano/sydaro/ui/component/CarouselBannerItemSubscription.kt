/*
 * Draws a subscription promo banner for a carousel. The background is a full-size picture chosen
 * by width class, with a half-height box styled by backgroundBrush() laid over its lower part. On
 * top of both sits a centered card that stacks a logo, a title, a subtitle and a message.
 * CarouselBannerItemSubscription builds the background layers and places
 * CarouselBannerItemSubscriptionCard above them.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.TextVariant as textVariant
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * When isWidthSizeExpanded is true the landscape artwork is used. The caller's modifier gives the
 * banner its size, since the image only matches the parent and does not size it.
 */
@Composable
fun CarouselBannerItemSubscription(
    isWidthSizeExpanded: Boolean,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize makes the image fill the Box without adding to the Box's measured size.
        // Crop fills that area at the picture's aspect ratio and trims the overflow. A null
        // contentDescription marks the image as decorative.
        Image(
            painter = painterResource(
                id = if (isWidthSizeExpanded) {
                    R.drawable.image_subscription_land
                } else {
                    R.drawable.image_subscription
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .testTag("CarouselBannerItem.CarouselBannerItemSubscription.image"),
            contentScale = ContentScale.Crop,
        )
        // This box is drawn after the image, so it lies above it, across the full width and only
        // the bottom half (0.5f) of the height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .align(Alignment.BottomCenter)
                .backgroundBrush(),
        )
        // The card is drawn last, so it lies on top of both background layers, centered in the
        // banner.
        CarouselBannerItemSubscriptionCard(
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

/**
 * Each child links its top to the previous child's bottom, and its start and end to the parent.
 * This centers them in one column in the order logo, title, subtitle, message.
 */
@Composable
fun CarouselBannerItemSubscriptionCard(modifier: Modifier) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (logo, title, subtitle, message) = createRefs()

        // A width of 144dp with aspect ratio 4.3 gives a height of about 33.5dp (144 / 4.3 ≈
        // 33.49).
        Image(
            painter = painterResource(id = R.drawable.ic_sydaro),
            contentDescription = null,
            modifier = Modifier
                .width(144.dp)
                .aspectRatio(4.3F)
                .constrainAs(logo) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag("CarouselBannerItem.CarouselBannerItemSubscriptionCard.logo")
        )
        // The 16dp top and 8dp bottom padding fall inside the title's measured bounds, so they
        // form the gaps to the logo above and the subtitle below.
        Text(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    bottom = 8.dp,
                )
                .constrainAs(title) {
                    top.linkTo(logo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(id = R.string.carousel_banner_subscription_title),
            color = colorsMaterialTheme().onPrimary,
            style = typographyMaterialTheme().labelSmall,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The 36dp bottom padding is the only gap between the subtitle and the message.
        Text(
            modifier = Modifier
                .padding(bottom = 36.dp)
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(R.string.carousel_banner_subscription_subtitle),
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onPrimary,
            textAlign = TextAlign.Center,
        )
        // Nothing links this last child to the parent bottom, so the card's height comes from the
        // stacked content.
        Text(
            modifier = Modifier
                .constrainAs(message) {
                    top.linkTo(subtitle.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(R.string.carousel_banner_subscription_message),
            style = typographyMaterialTheme().bodySmall,
            color = textVariant,
            textAlign = TextAlign.Center,
        )
    }
}
