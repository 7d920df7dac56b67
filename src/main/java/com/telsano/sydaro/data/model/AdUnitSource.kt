/*
 * Holds an ad unit's ID, sizes and custom targeting parameters as parsed by Gson. It flattens them
 * into a Parcel so they can be passed between Android components, and a separate creator rebuilds
 * them.
 */
package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class AdUnitSource(
    @SerializedName("AdUnitId") var adUnitId: String? = null,
    @SerializedName("AdUnitSizes") var adUnitSizes: String? = null,
    @SerializedName("CustomParameters") var customParameters: HashMap<String, String>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adUnitId)
        dest.writeString(adUnitSizes)
        val params = customParameters
        // The 0/1 flag lets a reader tell a null map from an empty one. For example, the map
        // {"a":"b"} writes 1, then 1, then "a" and "b", and any reader must consume them in this
        // same order.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            for ((k, v) in params) {
                dest.writeString(k)
                dest.writeString(v)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AdUnitSource> = AdUnitSourceCreator()
    }
}
