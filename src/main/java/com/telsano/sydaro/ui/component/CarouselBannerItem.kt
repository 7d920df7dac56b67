/*
 * Renders one carousel banner for a Content item, choosing a side-by-side row when the width is
 * expanded and a stacked column otherwise. Both layouts reuse the same pieces: a clickable
 * background image with an optional restricted badge, a centered title, and a button whose label
 * depends on the user's rights and the content type. Every clickable part calls the same
 * onContentClick. The outer container is drawn over a vertical gradient from backgroundBrush.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.ui.AsyncImageWithBlur
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.domain.ui.util.toPx
import com.telsano.sydaro.domain.ui.util.verticalGradient

@Composable
fun CarouselBannerItem(
    content: Content,
    isWidthSizeExpanded: Boolean,
    onContentClick: () -> Unit,
    modifier: Modifier,
) {
    // Computed once and used for the background URL in both branches, so switching layout does not
    // change the image size that getImageUrl is asked for.
    val imgWidthSize = getWidthDp(1.77f).toPx()

    // In the Row, the image's fillMaxWidth(0.6f) is unweighted and measured first, then the
    // weighted text column takes what is left. On a 1000 px row, the image gets 600 px and the
    // title and button get 400 px.
    if (isWidthSizeExpanded) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier.backgroundBrush(),
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 32.dp),
            ) {
                CarouselBannerItemItemText(
                    text = content.title,
                    modifier = Modifier,
                )

                CarouselBannerItemBannerButton(
                    content,
                    onContentClick,
                    Modifier,
                )
            }

            // Padding comes after aspectRatio, so the 1.77 ratio sizes the box including the 32 dp
            // end gap. A 600 px box is about 339 px tall, and the image inside it is 32 dp
            // narrower than that ratio implies.
            CarouselBannerItemItemImage(
                background = content.image.getImageUrl(imgWidthSize, Image.Type.Background),
                isRestrictedContent = content.isRestrictedContent,
                isWidthSizeExpanded = true,
                onClick = onContentClick,
                title = content.title,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .aspectRatio(1.77f)
                    .padding(end = 32.dp),
            )
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier.backgroundBrush(),
        ) {
            CarouselBannerItemItemImage(
                background = content.image.getImageUrl(imgWidthSize, Image.Type.Background),
                isRestrictedContent = content.isRestrictedContent,
                isWidthSizeExpanded = false,
                onClick = onContentClick,
                title = content.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.77f),
            )

            // The weighted spacer takes whatever height the caller's modifier leaves, pushing the
            // title and button to the bottom under the image.
            Spacer(modifier = Modifier.weight(1f))

            CarouselBannerItemItemText(
                text = content.title,
                modifier = Modifier.fillMaxWidth()
            )

            CarouselBannerItemBannerButton(
                content,
                onContentClick,
                Modifier,
            )
        }
    }
}

/**
 * The Box is sized only by the caller's modifier. matchParentSize keeps the image from affecting
 * that size, and only the image, not the badge, receives clicks.
 */
@Composable
fun CarouselBannerItemItemImage(
    background: String?,
    isRestrictedContent: Boolean,
    isWidthSizeExpanded: Boolean,
    onClick: () -> Unit,
    title: String,
    modifier: Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        AsyncImageWithBlur(
            contentDescription = title,
            url = background,
            modifier = Modifier
                .matchParentSize()
                .clickable(onClick = onClick)
                .testTag("CarouselBannerItem.CarouselBannerItemItemImage"),
        )

        // Declared after the image, so the badge is drawn on top of it in the top-start corner.
        if (isRestrictedContent) {
            // The badge takes its column form only in the expanded row layout.
            CarouselItemRestrictedContent(
                isWidthSizeExpanded = isWidthSizeExpanded,
                modifier = Modifier.align(Alignment.TopStart),
                contentPadding = 8.dp,
                iconSize = 32.dp,
            )
        }
    }
}

/**
 * Shows the play icon in every case. Only the label changes, and the click always goes to
 * onContentClick, whichever label is shown.
 */
@Composable
fun CarouselBannerItemBannerButton(
    content: Content,
    onContentClick: () -> Unit,
    modifier: Modifier
) {
    Button(
        colors = ButtonDefaults.buttonColors(
            containerColor = colorsMaterialTheme().secondary,
        ),
        shape = shapesMaterialTheme().small,
        modifier = modifier,
        onClick = onContentClick,
    ) {
        // The null contentDescription leaves the icon out of accessibility output, and the label
        // text describes the action.
        Icon(
            painter = painterResource(R.drawable.ic_play),
            tint = Color.White,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .testTag("CarouselBannerItem.CarouselBannerItemBannerButton.icon")
        )

        Spacer(modifier = Modifier.width(8.dp))

        // There are three outcomes. A user without rights always sees the more-info label, even
        // for a Song. With rights, a Song gets the listen label and any other Content gets the
        // watch label.
        Text(
            text = stringResource(
                if (content.userHasRights) {
                    if (content is Song)
                        R.string.carousel_banner_listen_song
                    else R.string.carousel_banner_watch
                } else R.string.carousel_banner_more_info
            ),
            style = typographyMaterialTheme().bodyMedium,
            color = colorsMaterialTheme().onPrimary,
        )
    }
}

@Composable
private fun CarouselBannerItemItemText(
    text: String,
    modifier: Modifier,
) {
    // The text is capped at two lines with an ellipsis. The 16 dp padding is added after the
    // caller's modifier, so it sits inside whatever size the caller sets.
    Text(
        text = text,
        style = typographyMaterialTheme().titleSmall,
        color = colorsMaterialTheme().onPrimary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        modifier = modifier.padding(16.dp),
    )
}

/**
 * This extension is composable only because it reads the theme's primaryContainer color. The
 * gradient's stops run from fully transparent to that color in list order.
 */
@Composable
fun Modifier.backgroundBrush(): Modifier = verticalGradient(
    listOf(
        Color.Transparent,
        colorsMaterialTheme().primaryContainer
    )
)
