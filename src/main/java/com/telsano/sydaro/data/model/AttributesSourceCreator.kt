package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

class AttributesSourceCreator : Parcelable.Creator<AttributesSource> {
    // The two string lists come back in the order writeToParcel wrote them.
    override fun createFromParcel(parcel: Parcel): AttributesSource =
        AttributesSource(parcel.createStringArrayList(), parcel.createStringArrayList())

    override fun newArray(size: Int): Array<AttributesSource?> = arrayOfNulls(size)
}
