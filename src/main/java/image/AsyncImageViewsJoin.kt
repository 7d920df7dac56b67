package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.telsano.sydaro.domain.ui.AsyncImagePlaceholder
import com.telsano.sydaro.domain.ui.AsyncImageWithBlur

/**
 * The image composables under the names the carousel items call them by; they are the ones of
 * com.telsano.sydaro.domain.ui (Common.kt), of which image/AsyncImageViews.kt is a renamed copy.
 */
object AsyncImageViews {

    /**
     * The blurred backdrop is made from [url] itself, so [blurredUrl] is not needed.
     */
    @Composable
    fun ImageWithBlur(
        modifier: Modifier = Modifier,
        contentDescription: String? = null,
        url: String?,
        @Suppress("UNUSED_PARAMETER") blurredUrl: String? = null,
    ) = AsyncImageWithBlur(contentDescription = contentDescription, url = url, modifier = modifier)

    @Composable
    fun RemoteImage(
        contentDescription: String?,
        url: String?,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit,
    ) = AsyncImagePlaceholder(contentDescription = contentDescription, url = url, modifier = modifier, contentScale = contentScale)
}
