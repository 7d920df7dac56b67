/*
 * Draws two small pieces of a carousel item, both colored, shaped and typeset through the app's
 * theme helpers. The first is a restricted-content badge: a row with a filled background holding
 * an icon, plus a text label when the width is expanded. The second is a "see more" text button
 * whose single-line label sits on the theme's primary color.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.LeftTopCornerShape as leftTopCornerShape
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * contentPadding is used twice: as the inset around the badge's content and as the gap between
 * icon and label. With the defaults, the badge has a 4dp inset and a 4dp gap, so changing this
 * value moves both.
 */
@Composable
internal fun CarouselItemRestrictedContent(
    isWidthSizeExpanded: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: Dp = 4.dp,
    iconSize: Dp = 16.dp,
) {
    // Background comes before padding in the chain, so the colored corner shape covers the padded
    // area as well as the content.
    Row(
        modifier = modifier
            .background(
                color = colorsMaterialTheme().secondary,
                shape = leftTopCornerShape,
            )
            .padding(contentPadding)
            .testTag("CarouselItem.CarouselItemRestrictedContent"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so only the label, when it is shown, carries the
        // badge's meaning as text.
        Image(
            modifier = Modifier
                .size(iconSize)
                .testTag("CarouselItem.CarouselItemRestrictedContent.Image"),
            painter = painterResource(id = R.drawable.ic_restricted_content),
            contentDescription = null,
        )
        // In non-expanded widths only the icon is drawn, with no spacer, so with the defaults the
        // badge is 16dp plus 4dp on each side, which is 24dp across.
        if (isWidthSizeExpanded) {
            Spacer(modifier = Modifier.width(contentPadding))
            Text(
                text = stringResource(id = R.string.carousel_movie_item_restricted_content),
                color = colorsMaterialTheme().onPrimary,
                fontWeight = FontWeight.Medium,
                style = typographyMaterialTheme().bodySmall,
            )
        }
    }
}

/**
 * The modifier has no default, so each caller must supply the button's size and placement.
 */
@Composable
internal fun CarouselItemButtonSeeMore(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The label is held to one line and ellipsized when the button is too narrow. Its onPrimary
    // text color pairs with the primary container color.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = shapesMaterialTheme().small,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorsMaterialTheme().primary,
        ),
        content = {
            Text(
                text = stringResource(id = R.string.carousel_movie_item_button_see_more),
                color = colorsMaterialTheme().onPrimary,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                style = typographyMaterialTheme().bodySmall,
            )
        },
    )
}
