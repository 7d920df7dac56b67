/*
 * Two composables that show an image from a URL, with a drawable placeholder when there is no URL
 * or no image. The first hands the URL to a Coil async painter, which draws the placeholder for
 * missing or failed loads. The second loads a bitmap and its blurred copy through the util helpers
 * and keeps the result in remembered state. It then layers the blurred copy, cropped to fill the
 * box, behind the sharp bitmap fitted inside it.
 */
package com.telsano.sydaro.domain.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.telsano.sydaro.domain.R
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.util.ImageWithBlur
import com.telsano.sydaro.domain.ui.util.imageRequest
import com.telsano.sydaro.domain.ui.util.imageRequestBlurTarget

@Composable
fun AsyncImagePlaceholder(
    contentDescription: String?,
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholder: Int = R.drawable.ic_log_jovenp,
) {
    // A null url skips Coil entirely and paints the placeholder resource directly; otherwise Coil
    // shows the placeholder for both fallback and error results.
    val painter = url?.let {
        val context = LocalContext.current
        rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(url)
                .fallback(placeholder)
                .error(placeholder)
                .build(),
            contentScale = contentScale
        )
    } ?: painterResource(placeholder)

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}

@Composable
fun AsyncImageWithBlur(
    contentDescription: String?,
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int = R.drawable.ic_log_jovenp,
) {
    val context = LocalContext.current
    // Null means no load has finished yet, while an ImageWithBlur without a bitmap marks a
    // finished load with no image, which the placeholder check below depends on.
    var image by remember { mutableStateOf<ImageWithBlur?>(null) }

    Box(
        modifier = modifier.clip(shapesMaterialTheme().extraSmall),
        contentAlignment = Alignment.TopStart,
    ) {
        val current = image
        // Drawn first so the fitted sharp bitmap lands on top, with the cropped blur filling
        // whatever space Fit leaves uncovered.
        current?.blurredBitmap?.also { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }
        current?.bitmap?.also { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit,
            )
        }
        // No url, or the load finished without a bitmap: show the placeholder
        if (url == null || current != null && current.bitmap == null)
            Image(
                painter = painterResource(placeholder),
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit,
            )
    }

    url?.also { url ->
        if (image == null) {
            // The constant key starts the request once on entry; when image becomes non-null this
            // branch leaves composition and no further request is made.
            LaunchedEffect(true) {
                context.imageRequest(url,
                    onError = {
                        image = ImageWithBlur()
                    }, imageRequestBlurTarget {
                        // A null result is stored as an empty ImageWithBlur, so the placeholder
                        // appears and no new load starts.
                        image = it ?: ImageWithBlur()
                    }
                )
            }
        }
    }
}
