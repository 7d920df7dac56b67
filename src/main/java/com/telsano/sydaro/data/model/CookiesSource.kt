package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.parcel.ParcelableFactory

@Keep
@StabilityInferred(parameters = 0)
data class CookiesSource(
    @o2.b_2("Name") var name: String? = null,
    @o2.b_2("Value") var value: String? = null
) : Parcelable {

    /**
     * Yields "name=value" only when both parts are present, e.g. name "a" and value "b" give
     * "a=b"; otherwise null.
     */
    val cookie: String?
        get() {
            if (name != null && value != null) {
                return "${name}=${value}"
            }
            return null
        }

    companion object {
        // Shared creator; the index selects the model type.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CookiesSource> =
                ParcelableFactory(17) as Parcelable.Creator<CookiesSource>
    }

    override fun describeContents() = 0

    /**
     * Writes name then value; the shared creator must read the two strings in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }
}
