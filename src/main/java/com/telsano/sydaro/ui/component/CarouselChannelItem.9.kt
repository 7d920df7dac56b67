/*
 * Provides reusable composable slot lambdas for a carousel channel item: a more-info button label,
 * a top gradient overlay, a play icon and a no-op overlay. Each one reads colours and typography
 * from the theme accessors during composition, so it draws in the active theme. The overlay
 * lambdas share a BoxScope-with-Modifier shape, so the gradient and the no-op overlay can be
 * passed in the same slot.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.verticalGradient

/**
 * Button label with a RowScope receiver, so it fits a row-content slot; its text uses onPrimary,
 * the Material role for content drawn over primary.
 */
internal val channelMoreInfoButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.carousel_banner_more_info),
        color = colorsMaterialTheme().onPrimary,
        style = typographyMaterialTheme().bodyMedium,
    )
}

// Gradient fading from the primary container colour to transparent over the top quarter.
internal val channelTop10GradientOverlay: @Composable (BoxScope.(Modifier) -> Unit) = {
    Box(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .verticalGradient(
                listOf(
                    colorsMaterialTheme().primaryContainer,
                    Color.Transparent,
                ),
            )
            .fillMaxWidth()
            .fillMaxHeight(0.25f)
            .testTag("CarouselChannelItem.CarouselChannelItemHomeTop10.Brush"),
    )
}

/**
 * Icon fixed at 40dp and tinted onPrimary; its content description comes from a string resource,
 * so accessibility services announce it in the current locale.
 */
internal val channelPlayIcon: @Composable (() -> Unit) = {
    Icon(
        painter = painterResource(R.drawable.ic_play_rounded),
        contentDescription = stringResource(R.string.ic_play_content_description),
        modifier = Modifier.size(40.dp),
        tint = colorsMaterialTheme().onPrimary,
    )
}

// Draws nothing.
internal val channelEmptyOverlay: @Composable (BoxScope.(Modifier) -> Unit) = {}
