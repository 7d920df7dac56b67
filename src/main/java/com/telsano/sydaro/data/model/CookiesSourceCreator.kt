package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

class CookiesSourceCreator : Parcelable.Creator<CookiesSource> {
    // Name, then value, as writeToParcel wrote them.
    override fun createFromParcel(parcel: Parcel): CookiesSource =
        CookiesSource(parcel.readString(), parcel.readString())

    override fun newArray(size: Int): Array<CookiesSource?> = arrayOfNulls(size)
}
