/*
 * Holds a cookie's name and value as read from JSON, and joins them into one "name=value" string.
 * It can cross a Parcel as two strings, which CookiesSourceCreator reads back into an instance.
 */
package com.telsano.sydaro.data.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class CookiesSource(
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Value") var value: String? = null
) : Parcelable {

    val cookie: String?
        get() {
            // If either part is null the result is null, so a half-formed pair is never produced;
            // name "a" with value "b" gives "a=b".
            if (name != null && value != null) {
                return "${name}=${value}"
            }
            return null
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CookiesSource> =
                CookiesSourceCreator()
    }

    override fun describeContents() = 0

    /**
     * Writes name then value; CookiesSourceCreator must read the two strings in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }
}
