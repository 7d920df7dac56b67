package app.model

import com.telsano.sydaro.domain.Backend
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * Image model data class.
 *
 * @param background Url string for the background.
 * @param banner Url string to banner image.
 * @param icon Url string to the Icon image.
 * @param landscapeArt Url string for the landscape art.
 * @param portraitArt Url string for the portrait art.
 */
@Parcelize
data class Image(
	val background: String? = null,
	val banner: String? = null,
	val icon: String? = null,
	val landscapeArt: String? = null,
	val portraitArt: String? = null
): Parcelable
{
	/** Returns the proxied url of the [type] image at the given height, the plain url if [size] isn't positive, or null if there is none. */
	fun imageUrl(size: Int, type: ImageType): String?
	{
		// A null or empty url yields null whatever the size, so callers never get a proxy link
		// without an image.
		val enc = urlFor(type)
		val url: String? = when {
			enc.isNullOrEmpty() -> null
			size > 0 -> String.format(Backend.url("https://images.example/") + "v1/proxy?format=PNG&height=%d&image=%s", size, enc)
			else -> enc
		}

		Timber.tag("RequestImage").d("$type: $url")

		return url
	}

	/** Returns the image url for the given [type]. */
	fun urlFor(type: ImageType) = when (type)
	{
		ImageType.Background -> background
		ImageType.Banner -> banner
		ImageType.Icon -> icon
		ImageType.LandscapeArt -> landscapeArt
		ImageType.PortraitArt -> portraitArt
	}
}
