/*
 * Describes one related image by its device type, image type and URL as read from JSON. It can
 * cross a Parcel as three strings, which RelatedImagesSourceCreator turns back into an instance.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class RelatedImagesSource(
        @SerializedName("DeviceType") var deviceType: String? = null,
        @SerializedName("ImageType") var imageType: String? = null,
        @SerializedName("Url") var url: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedImagesSource> =
                RelatedImagesSourceCreator()
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writes deviceType, imageType, url in that order, which RelatedImagesSourceCreator must
     * match on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceType)
        dest.writeString(imageType)
        dest.writeString(url)
    }
}
