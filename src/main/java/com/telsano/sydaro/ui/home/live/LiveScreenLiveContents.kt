/*
 * Renders the live tab's list from two state flows. While loading it shows a loading view, and
 * when the list is empty it shows an empty view; otherwise each entry is drawn with 16dp spacers
 * around it. Channels become ad slots, and every other content becomes a clickable carousel item
 * labelled "AGORA", highlighted when its pid matches the player's current content. Selected items
 * and songs get overlays that are BoxScope extensions, so they can only be called inside the
 * item's Box and size themselves against it.
 */
package com.telsano.sydaro.ui.home.live

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.UiPlayerState
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.verticalGradient
import com.telsano.sydaro.ui.component.AdView
import com.telsano.sydaro.ui.component.CarouselContentHorizontalItem
import com.telsano.sydaro.ui.home.HomeLoading
import app.ui.live.LiveScreenEmptyView

import kotlinx.coroutines.flow.StateFlow

@Composable
fun LiveScreenLiveContents(
    onContentClick: (Content) -> Unit,
    uiLiveState: StateFlow<UiLiveState>,
    uiPlayerState: StateFlow<UiPlayerState>,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Each collected state triggers recomposition when its flow emits, and a StateFlow always has
    // a current value to start from.
    val iiLiveState by uiLiveState.collectAsState()
    val iiPlayerState by uiPlayerState.collectAsState()

    // Loading is checked before emptiness, so an empty list that is still loading shows the
    // loading view.
    if (iiLiveState.liveContentIsLoading) {
        HomeLoading(
            modifier = modifier
        )

        return
    }

    if (iiLiveState.liveContents.isEmpty()) {
        LiveScreenEmptyView(
            false,
            modifier = modifier
        )

        return
    }

    // Each entry is preceded by a spacer and one more follows the loop, so 3 entries give 4
    // spacers.
    iiLiveState.liveContents.forEach { content ->
        Spacer(
            modifier = Modifier.height(16.dp)
        )

        when (content) {
            is Channel -> {
                AdView(
                    adUnit = content.adUnit,
                    modifier = modifier,
                )
            }
            else -> {
                // Selection is decided only by pid equality with the player's current content, so
                // at most the entries sharing that pid are highlighted.
                LiveScreenLiveContent(
                    content = content,
                    isSelected = iiPlayerState.content.pid == content.pid,
                    onContentClick = onContentClick,
                    windowWidthSize = windowWidthSize,
                    modifier = modifier
                )
            }
        }
    }

    Spacer(
        modifier = Modifier.height(16.dp)
    )
}

@Composable
fun LiveScreenLiveContent(
    content: Content,
    isSelected: Boolean,
    onContentClick: (Content) -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Keyed on onContentClick, remember returns the same wrapper across recompositions until the
    // callback itself changes.
    var onSingleClick = remember(onContentClick) { { content: Content -> onContentClick(content) } }

    // Clipping comes before the background so the selection colour follows the extraSmall shape's
    // corners.
    var modifier = modifier.clip(shapesMaterialTheme().extraSmall)
    if (isSelected) modifier = modifier.background(colorsMaterialTheme().primary)

    // The carousel item and both overlays share this width so they line up.
    val itemWidth = 160.dp

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Each item is drawn with the "AGORA" label as its short description, without a date.
        CarouselContentHorizontalItem(
            content = Content(content, shortDescription = "AGORA"),
            onClick = {
                // Only the first click is forwarded, later ones are ignored
                onSingleClick(content)
                onSingleClick = {}
            },
            windowWidthSize = windowWidthSize,
            withFormattedDate = false,
            withShortDescription = true,
            modifier = Modifier.fillMaxWidth(),
            width = itemWidth
        )

        // Children of a Box are drawn in order, so these overlays paint on top of the carousel
        // item.
        if (isSelected)
            LiveScreenLiveContentsSelected(
                width = itemWidth
            )

        if (content is Song)
            LiveScreenLiveContentsSong(
                width = itemWidth
            )
    }
}

/**
 * The start padding equals the passed width (160dp from LiveScreenLiveContent), so the marker and
 * icon sit past that span of the row and 14dp inside its end.
 */
@Composable
fun BoxScope.LiveScreenLiveContentsSelected(
    width: Dp,
) = Box(
    modifier = Modifier
        .matchParentSize()
        .padding(
            start = width,
            end = 14.dp
        )
) {
    // Padding is applied before the background, so the 2dp secondary-coloured bar is inset 16dp
    // from the top and bottom.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(2.dp)
            .padding(vertical = 16.dp)
            .background(colorsMaterialTheme().secondary)
    )

    // The icon is pinned to the end edge of the padded area.
    Image(
        painter = painterResource(R.drawable.ic_play_bigger),
        contentDescription = null,
        modifier = Modifier
            .size(32.dp)
            .align(Alignment.CenterEnd)
    )
}

/**
 * The modifier matches the item width, fades from transparent to surfaceVariant downwards, and is
 * anchored bottom-start in the parent Box.
 */
@Composable
fun BoxScope.LiveScreenLiveContentsSong(
    width: Dp,
) = Modifier
    .width(width)
    .wrapContentHeight()
    .verticalGradient(listOf(Color.Transparent, colorsMaterialTheme().surfaceVariant))
    .align(Alignment.BottomStart).let { modifier ->
    Box(
        modifier = modifier
    ) {
        // The outer 4dp padding sets the chip's margin, and the inner horizontal 4dp pads the text
        // inside the clipped surface background.
        Text(
            modifier = Modifier
                .padding(4.dp)
                .clip(shapesMaterialTheme().extraSmall)
                .background(colorsMaterialTheme().surface)
                .padding(horizontal = 4.dp)
                .align(Alignment.CenterStart),
            text = stringResource(R.string.live_screen_now_radio),
            color = colorsMaterialTheme().onPrimary,
            fontWeight = FontWeight.Medium,
            style = typographyMaterialTheme().bodySmall,
        )
    }
}
