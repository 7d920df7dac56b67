/*
 * Draws a subscription banner in three stacked layers: a background image chosen by the subscribed
 * flag, a band over the lower half whose look comes from backgroundBrush, and a centered card that
 * hosts SubscriptionBannerLayout inside a ConstraintLayout. Box paints its children in declaration
 * order, so reordering them changes which layer covers which.
 */
package app.ui.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.R

@Composable
internal fun CarouselBannerItemSubscription(subscribed: Boolean, modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // matchParentSize fits the image to the Box without letting the picture's own size grow
        // it, so the caller's modifier sets the banner's size.
        Image(
            painter = painterResource(if (subscribed) R.drawable.carousel_bg_sub else R.drawable.carousel_bg_no_sub),
            contentDescription = null,
            modifier = Modifier.matchParentSize().testTag("CarouselBannerItem.CarouselBannerItemSubscription.image"),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = backgroundBrush(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(.5f).align(Alignment.BottomCenter)
            )
        )
        CarouselBannerItemSubscriptionCard(Modifier.align(Alignment.Center))
    }
}

@Composable
internal fun CarouselBannerItemSubscriptionCard(modifier: Modifier) {
    ConstraintLayout(modifier = modifier) {
        SubscriptionBannerLayout()
    }
}
