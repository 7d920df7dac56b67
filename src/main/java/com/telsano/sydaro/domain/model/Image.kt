/*
 * Holds up to five optional image URLs, one for each Type. getImageUrl(type) returns the raw URL.
 * getImageUrl(height, type) passes that URL through getSpotLightImageUrl, which may wrap it in a
 * proxy request, and logs the result under the "RequestImage" tag. Parceling writes and reads the
 * five nullable strings in the same fixed order.
 */
package com.telsano.sydaro.domain.model

import com.telsano.sydaro.domain.Backend
import android.os.Parcel
import android.os.Parcelable

import timber.log.Timber

data class Image(
    private val background: String? = null,
    private val banner: String? = null,
    private val icon: String? = null,
    private val landscapeArt: String? = null,
    private val portraitArt: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Image> {
        /**
         * Field order must match writeToParcel. Nulls read back as null, so an unset URL stays
         * unset after parceling.
         */
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    enum class Type {
        Background,
        Banner,
        Icon,
        LandscapeArt,
        PortraitArt,
    }

    fun getImageUrl(type: Type): String? {
        return when (type) {
            Type.Background -> background
            Type.Banner -> banner
            Type.Icon -> icon
            Type.LandscapeArt -> landscapeArt
            Type.PortraitArt -> portraitArt
        }
    }

    /**
     * A height of 0 or below returns the raw URL unchanged, and a missing URL gives null, whatever
     * the height.
     */
    fun getImageUrl(height: Int, type: Type): String? {
        return getSpotLightImageUrl(getImageUrl(type), height).also {
            Timber.tag("RequestImage").d("$type: $it")
        }
    }

    // Routes the image through the resizing proxy when a positive height is given.
    private fun getSpotLightImageUrl(src: String?, height: Int): String? {
        // The returns inside let leave the whole function, so the let yields the function's
        // result.
        return src?.let {
            if (height > 0)
                // Example: height 200 and src "a.jpg" give the Backend.url base followed by
                // "v1/proxy?format=PNG&height=200&image=a.jpg".
                return String.format(
                    Backend.url("https://images.media-proxy.example/") + "v1/proxy?format=PNG&height=%d&image=%s",
                    height,
                    src
                )
            return src
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background)
        parcel.writeString(banner)
        parcel.writeString(icon)
        parcel.writeString(landscapeArt)
        parcel.writeString(portraitArt)
    }

    override fun describeContents(): Int {
        return 0
    }
}
