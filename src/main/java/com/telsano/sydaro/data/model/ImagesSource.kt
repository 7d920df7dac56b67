/*
 * Groups the four image lists that a JSON response may carry, and gives the first URL of each as a
 * plain string for the UI. Url wraps one URL string and writes it into a Parcel. ImagesSource
 * writes its lists in a fixed order: background, banner, cover, then portrait art. Each list is
 * preceded by a presence flag and a size. ImagesSourceCreator must read them back in that same
 * order.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import androidx.compose.runtime.internal.StabilityInferred

@Stable
@Keep
@StabilityInferred(parameters = 0)
data class ImagesSource(
    @SerializedName("Background") var backgroundList: List<Url>? = null,
    @SerializedName("Banner") var bannerList: List<Url>? = null,
    @SerializedName("Cover") var coverList: List<Url>? = null,
    @SerializedName("PortraitArt") var portraitArtList: List<Url>? = null
) : Parcelable {

    /**
     * This is null when the list is null or empty; otherwise it is the first entry's url, which
     * may itself be null.
     */
    @Stable
    val background: String?
        get() = backgroundList?.getOrNull(0)?.url

    @Stable
    val banner: String?
        get() = bannerList?.getOrNull(0)?.url

    @Stable
    val cover: String?
        get() = coverList?.getOrNull(0)?.url

    @Stable
    val portraitArt: String?
        get() = portraitArtList?.getOrNull(0)?.url


    @Keep
    @StabilityInferred(parameters = 0)
    class Url(@SerializedName("Url") var url: String? = null) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Url> = ImagesUrlCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagesSource> = ImagesSourceCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as 0 when it is null, or else as 1, the element count, then each
        // Url's string. An empty list therefore writes 1 then 0, and is read back as empty rather
        // than null.
        backgroundList.let { list ->
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
        // The banner list uses the same flag, size and items layout.
        bannerList.let { list ->
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
        coverList.let { list ->
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
        // Portrait art is written last, so any new list must be appended after this block and read
        // in the same position by the creator.
        portraitArtList.let { list ->
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

}
