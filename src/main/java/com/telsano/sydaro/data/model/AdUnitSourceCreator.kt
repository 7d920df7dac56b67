package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

class AdUnitSourceCreator : Parcelable.Creator<AdUnitSource> {
    /**
     * Two strings, then a nonzero flag when the map follows as a count and key/value string
     * pairs; zero means the map is null.
     */
    override fun createFromParcel(parcel: Parcel): AdUnitSource {
        return AdUnitSource(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                HashMap<String, String>(size).also { map ->
                    (0 until size).forEach { map[parcel.readString()!!] = parcel.readString()!! }
                }
            } else null
        )
    }

    override fun newArray(size: Int): Array<AdUnitSource?> = arrayOfNulls(size)
}
