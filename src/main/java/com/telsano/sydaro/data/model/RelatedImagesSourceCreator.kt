package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

class RelatedImagesSourceCreator : Parcelable.Creator<RelatedImagesSource> {
    // deviceType, imageType, url, as writeToParcel wrote them.
    override fun createFromParcel(parcel: Parcel): RelatedImagesSource =
        RelatedImagesSource(parcel.readString(), parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<RelatedImagesSource?> = arrayOfNulls(size)
}
