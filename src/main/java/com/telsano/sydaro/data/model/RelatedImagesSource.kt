package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.parcel.ParcelableFactory

@Keep
@StabilityInferred(parameters = 0)
data class RelatedImagesSource(
        @o2.b_2("DeviceType") var deviceType: String? = null,
        @o2.b_2("ImageType") var imageType: String? = null,
        @o2.b_2("Url") var url: String? = null
) : Parcelable {
    companion object {
        // Shared creator; the index selects the model type.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedImagesSource> =
                ParcelableFactory(18) as Parcelable.Creator<RelatedImagesSource>
    }

    override fun describeContents() = 0

    /**
     * Writes deviceType, imageType, url in that order, which the shared creator at index 18 must
     * match on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceType)
        dest.writeString(imageType)
        dest.writeString(url)
    }
}
