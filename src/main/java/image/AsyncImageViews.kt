/*
 * Two composables show an image from a URL with a drawable placeholder. AsyncImagePlaceholder lets
 * Coil's painter load the image. AsyncImageWithBlur loads the image itself into a BitmapPair held
 * in remembered state. When that state changes, the box recomposes to draw the bitmaps or the
 * placeholder.
 */
package image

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
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.config.BitmapPair
import theme.currentShapes

@Composable
fun AsyncImagePlaceholder(
    contentDescription: String?,
    url: String?,
    modifier: Modifier,
    scale: ContentScale = ContentScale.Fit,
    // drawable resource id
    placeholder: Int = 2131231111
) {
    // This is only read in the non-null branch below, so there the request data is always the url
    // string.
    val imageObject = url ?: placeholder

    // With a null url, no request is built and the resource is painted directly. Otherwise Coil
    // shows the placeholder while loading and if the load fails.
    Image(
        painter = when (url) {
            null -> painterResource(placeholder)
            else -> rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageObject)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .build(),
                contentScale = scale
            )
        },
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = scale
    )
}

@Suppress("AssignedValueIsNeverRead")
@Composable
fun AsyncImageWithBlur(
    contentDescription: String?,
    url: String?,
    modifier: Modifier,
    // drawable resource id
    placeholder: Int = 2131231111
) {
    val context = LocalContext.current

    // Null means the load has not finished. A pair with both bitmaps null means it failed. A
    // filled pair means it succeeded.
    var bitmapPair: BitmapPair? by remember {
        mutableStateOf(null)
    }

    Box(
        modifier = modifier.clip(currentShapes().extraSmall),
        contentAlignment = Alignment.TopStart
    ) {
        // This is drawn first, so it sits underneath. Crop fills the whole box, while the Fit
        // image on top may leave margins.
        bitmapPair?.secondBitmap?.apply {
            Image(
                bitmap = asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
        bitmapPair?.firstBitmap?.apply {
            Image(
                bitmap = asImageBitmap(),
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )
        }
        // While loading, with a non-null url and a null pair, nothing is drawn inside the box.
        if (url == null || (bitmapPair != null && bitmapPair?.firstBitmap == null))
            Image(
                painter = painterResource(placeholder),
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Fit
            )
    }
    // Once a listener sets the pair, recomposition skips this block, so the request is not
    // enqueued again.
    if (url != null && bitmapPair == null) {
        LaunchedEffect(Unit) {
            ImageLoader(context).apply {
                // Hardware bitmaps are turned off so that toBitmap can read the result's pixels.
                // Enqueue returns at once, and the listener writes the state later.
                ImageRequest.Builder(context)
                    .data(url)
                    .allowHardware(false)
                    .listener(
                        onError = { _, _ ->
                            // an empty pair makes the placeholder show
                            bitmapPair = BitmapPair(firstBitmap = null, secondBitmap = null)
                        },
                        onSuccess = { _, result ->
                            bitmapPair = BitmapPair(
                                firstBitmap = result.drawable.toBitmap(),
                                secondBitmap = result.drawable.toBitmap()
                            )
                        }
                    ).build().also(::enqueue)
            }
        }
    }
}
