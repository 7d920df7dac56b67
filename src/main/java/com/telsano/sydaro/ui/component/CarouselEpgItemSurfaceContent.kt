package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.AsyncImagePlaceholder
import com.telsano.sydaro.domain.ui.util.toPx

/**
 * The EPG item's thumbnail inside its Surface: the event image at the given height (the same
 * height as the divider beside it), 16:9, cropped.
 */
@Composable
internal fun carouselEpgItemSurfaceContent(
    height: Dp,
    epgContent: EpgContent,
) {
    AsyncImagePlaceholder(
        contentDescription = epgContent.eventName,
        url = epgContent.image.getImageUrl(height.toPx(), Image.Type.Background),
        modifier = Modifier
            .height(height)
            .aspectRatio(16f / 9f),
        contentScale = ContentScale.Crop,
    )
}
