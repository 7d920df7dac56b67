/*
 * Describes an ad slot with a fallback ID and size, and converts it to and from a Parcel. The
 * Parcel constructor must read fields in the same order that writeToParcel writes them.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class AdUnit(
    val channelPid: String = "",
    val id: String? = null,
    val size: AdvertisingSize? = null,
    val params: Map<String, String> = emptyMap()
) : Parcelable {

    /**
     * Falls back to a fixed ad unit path when id is null.
     */
    val idOrDefault: String get() = id ?: "/173743064/sydaro_display_home"

    val sizeOrDefault: AdvertisingSize get() = size ?: AdvertisingSize.BANNER

    /**
     * A 1/0 flag comes before the size, and a count comes before params. For example, a count of 2
     * is followed by four strings read as alternating keys and values.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else AdvertisingSize.valueOf(parcel.readString()!!),
        parcel.readInt().let { count ->
            LinkedHashMap<String?, String?>(count).apply {
                repeat(count) { put(parcel.readString(), parcel.readString()) }
            }
        } as Map<String, String>
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelPid)
        parcel.writeString(id)
        // For a null size only 0 is written, with no name, which matches the reader's flag check.
        size?.let {
            parcel.writeInt(1)
            parcel.writeString(size.name)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeInt(params.size)
        params.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdUnit> {

        override fun createFromParcel(parcel: Parcel): AdUnit {
            return AdUnit(parcel)
        }

        override fun newArray(size: Int): Array<AdUnit?> {
            return arrayOfNulls(size)
        }

    }

}
