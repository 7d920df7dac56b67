/*
 * Rebuilds an ImagesSource.Url from one string read from the Parcel, and supplies null-filled Url
 * arrays for array unmarshalling.
 */
package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

class ImagesUrlCreator : Parcelable.Creator<ImagesSource.Url> {
    override fun createFromParcel(parcel: Parcel): ImagesSource.Url {
        return ImagesSource.Url(parcel.readString())
    }

    override fun newArray(size: Int): Array<ImagesSource.Url?> {
        return arrayOfNulls<ImagesSource.Url?>(size)
    }
}
