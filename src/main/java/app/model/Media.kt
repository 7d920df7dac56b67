package app.model

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Media model data class.
 *
 * @param adUnit The [AdUnit] for this content item.
 * @param adUrl The url that the ad can be acquired from, if it exists [nullable].
 * @param bookmark Playhead position, [nullable].
 * @param image The URL to the content item's thumbnail.
 * @param isLive True if the current media is live stream content, else false.
 * @param pid The PID or [String] identifier for the media of the content item.
 * @param provider Enumerated [VideoSource] for the content item.
 * @param shortDescription Short description of the media item.
 * @param source Media source url, chosen by [provider].
 * @param title Title of this media item's content item.
 * @param tokens Media tokens for play authorization.
 * @property thumbnail The [Bitmap] thumbnail associated with the media item.
 */
@Parcelize
data class Media(
	val adUnit: AdUnit,
	val adUrl: String?,
	val bookmark: Long?,
	val duration: Long,
	val image: String?,
	val isLive: Boolean,
	val pid: String,
	val provider: VideoSource,
	val shortDescription: String,
	val source: String,
    val title: String,
	val tokens: String?,
): Parcelable
{
	// The thumbnail is declared outside the primary constructor. It is not written to the parcel,
	// so it is null after unparcelling, and copy() or equals() never see it.
	@IgnoredOnParcel
	var thumbnail: Bitmap? = null

	/**
	 * Builds a media item whose [source] is picked from the given urls by [provider].
	 *
	 * @param defaultSource Source used by [VideoSource.AKAMAI_MEDIA] when [fallbackSource] is empty.
	 * @param altSource Source used by [VideoSource.AMAGI], [VideoSource.VIMEO] and [VideoSource.YOUTUBE].
	 * @param fallbackSource Source used by [VideoSource.PEERSTREAM] and, unless empty, by [VideoSource.AKAMAI_MEDIA].
	 */
	constructor(
		adUnit: AdUnit = AdUnit(),
		adUrl: String? = null,
		defaultSource: String? = null,
		bookmark: Long? = null,
		duration: Long = 0,
		altSource: String? = null,
		image: String? = null,
		isLive: Boolean = false,
		pid: String = "",
		provider: VideoSource = VideoSource.YOUTUBE,
		fallbackSource: String? = null,
		shortDescription: String = "",
		title: String = "",
		tokens: String? = null,
	) : this(
		adUnit,
		adUrl,
		bookmark,
		duration,
		image,
		isLive,
		pid,
		provider,
		shortDescription,
		when (provider)
		{
			// The provider decides which of the given urls becomes source. Any url that does not
			// match the provider is dropped.
			VideoSource.AMAGI, VideoSource.VIMEO, VideoSource.YOUTUBE ->
			 	altSource
			VideoSource.PEERSTREAM -> fallbackSource
			// An empty fallback counts as absent. For example, fallback "" and default "d" give
			// "d", while fallback "f" gives "f" whatever the default is.
			VideoSource.AKAMAI_MEDIA ->
				if(!fallbackSource.isNullOrEmpty()) fallbackSource else defaultSource
		} ?: "",
		title,
		tokens
	)

	// Equality and hashCode use only pid, so two items with the same pid but a different source,
	// bookmark or thumbnail compare equal. Items with an empty pid all match one another.
	override fun equals(other: Any?) = pid == (other as? Media)?.pid

	override fun hashCode() = pid.hashCode()
}
