/*
 * Media describes one playable item and where it is hosted. The secondary constructor turns
 * provider-specific URL fields into one `source` string, and `CREATOR` rebuilds a parceled item
 * through the primary constructor. Two items are equal when their `pid` matches. `writeToParcel`
 * and `CREATOR` must write and read fields in the same order.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class Media constructor(
    val adUnit: AdUnit,
    val adUrl: String?,
    val bookmark: Long?,
    val duration: Long,
    val image: String?,
    val isLive: Boolean,
    val pid: String,
    val provider: Provider,
    val shortDescription: String,
    val source: String,
    val title: String,
    val tokens: String?
) : Parcelable {

    /**
     * Because the primary constructor has no defaults, `Media()` and any call without `source`
     * resolve here. For example, a `LOCAL` item built with `publicUrl` = "x" gets `source` = "x".
     */
    constructor(
        adUnit: AdUnit = AdUnit(),
        adUrl: String? = null,
        alternativeAudioUrl: String? = null,
        bookmark: Long? = null,
        duration: Long = 0,
        externalId: String? = null,
        image: String? = null,
        isFromSong: Boolean = false,
        isLive: Boolean = false,
        pid: String = "",
        provider: Provider = Provider.YOUTUBE,
        publicUrl: String? = null,
        shortDescription: String = "",
        title: String = "",
        tokens: String? = null
    ) : this(
        adUnit = adUnit,
        adUrl = adUrl,
        bookmark = bookmark,
        duration = duration,
        image = image,
        isLive = isLive,
        pid = pid,
        provider = provider,
        shortDescription = shortDescription,
        // The playable source depends on where the media is hosted
        source = when (provider) {
            Provider.DAILY_MOTION, Provider.RUMBLE -> externalId
            Provider.LOCAL -> publicUrl
            // The code uses `alternativeAudioUrl` only when `publicUrl` is exactly the empty
            // string. A null `publicUrl` passes through and becomes an empty `source`.
            Provider.OMNY_STUDIO -> if (publicUrl != "") publicUrl else alternativeAudioUrl
            // Song items on YouTube play the alternative audio URL instead of the public one.
            Provider.YOUTUBE -> if (isFromSong) alternativeAudioUrl else publicUrl
        }.orEmpty(),
        title = title,
        tokens = tokens
    )

    /**
     * `value` is the lowercase text matched by `toProvider`. Parcels store the constant's `name`
     * instead.
     */
    enum class Provider(val value: String) {
        DAILY_MOTION("dailymotion"),
        LOCAL("local"),
        OMNY_STUDIO("omnystudio"),
        RUMBLE("rumble"),
        YOUTUBE("youtube");
    }

    /**
     * The check is a plain substring match, so it is true only for `LOCAL` sources whose text
     * contains that host.
     */
    val isMediaSourceProtected get() = isProviderLocal && source.contains("live.sydaro.com.br")
    val isProviderDailyMotion get() = provider == Provider.DAILY_MOTION
    val isProviderRumble get() = provider == Provider.RUMBLE
    val isProviderLocal get() = provider == Provider.LOCAL
    val isProviderYoutube get() = provider == Provider.YOUTUBE

    override fun hashCode() = pid.hashCode()

    /**
     * The check compares `pid` only, so items with the same `pid` but different titles are equal.
     * This matches `hashCode`, and a non-`Media` argument gives false.
     */
    override fun equals(other: Any?) = pid == (other as? Media)?.pid

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            adUnit.writeToParcel(this, flags)
            writeString(adUrl)
            // A flag int comes before the optional long: 1 followed by the value, or 0 alone.
            // `CREATOR` reads the flag to decide whether a long follows.
            bookmark?.let {
                writeInt(1)
                writeLong(it)
            } ?: run { writeInt(0) }
            writeLong(duration)
            writeString(image)
            writeInt(if (isLive) 1 else 0)
            writeString(pid)
            // The constant name is read back with `valueOf`, so renaming a constant breaks reading
            // parcels written under the old name.
            writeString(provider.name)
            writeString(shortDescription)
            writeString(source)
            writeString(title)
            writeString(tokens)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            // `!!` assumes these strings were written non-null, which the non-null properties
            // ensure.
            override fun createFromParcel(input: Parcel) = with(input) {
                Media(
                    adUnit = AdUnit.CREATOR.createFromParcel(
                        this
                    ),
                    adUrl = readString(),
                    bookmark = if (readInt() == 0) null else readLong(),
                    duration = readLong(),
                    image = readString(),
                    isLive = readInt() != 0,
                    pid = readString()!!,
                    provider = Provider.valueOf(readString()!!),
                    shortDescription = readString()!!,
                    source = readString()!!,
                    title = readString()!!,
                    tokens = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Media>(size)
        }

        /**
         * Matching ignores case, so "Rumble" maps to `RUMBLE`. Null or unknown text maps to
         * `YOUTUBE`.
         */
        fun toProvider(provider: String?) = when (provider?.lowercase(Locale.ROOT)) {
            Provider.DAILY_MOTION.value -> Provider.DAILY_MOTION
            Provider.LOCAL.value -> Provider.LOCAL
            Provider.OMNY_STUDIO.value -> Provider.OMNY_STUDIO
            Provider.RUMBLE.value -> Provider.RUMBLE
            Provider.YOUTUBE.value -> Provider.YOUTUBE
            else -> Provider.YOUTUBE
        }
    }
}
