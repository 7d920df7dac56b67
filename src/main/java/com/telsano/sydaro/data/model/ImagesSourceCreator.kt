/*
 * Rebuilds an ImagesSource from a Parcel as four nullable Url lists read in sequence; each list is
 * preceded by an int flag, zero meaning null, and a nonzero flag hands the rest to readUrlList.
 */
package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class ImagesSourceCreator : Parcelable.Creator<ImagesSource> {
    override fun createFromParcel(parcel: Parcel): ImagesSource {
        // Kotlin evaluates arguments left to right, so the four flag-and-list blocks fill the
        // constructor's parameters in their declared order.
        return ImagesSource(
            if (parcel.readInt() != 0) readUrlList(parcel) else null,
            if (parcel.readInt() != 0) readUrlList(parcel) else null,
            if (parcel.readInt() != 0) readUrlList(parcel) else null,
            if (parcel.readInt() != 0) readUrlList(parcel) else null
        )
    }

    // Reads a size followed by that many Url entries, each written without a presence marker
    private fun readUrlList(parcel: Parcel): ArrayList<ImagesSource.Url> {
        val size = parcel.readInt()
        val list = ArrayList<ImagesSource.Url>(size)
        for (i in 0 until size) {
            list.add(ImagesSource.Url.CREATOR.createFromParcel(parcel))
        }
        return list
    }

    override fun newArray(size: Int): Array<ImagesSource?> {
        return arrayOfNulls<ImagesSource?>(size)
    }
}
