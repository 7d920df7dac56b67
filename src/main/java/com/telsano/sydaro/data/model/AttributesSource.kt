/*
 * Holds two optional string lists from the JSON attributes and exposes them through accessors that
 * fall back to empty lists. Callers can then read single entries without null checks.
 */
package com.telsano.sydaro.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
@Keep
data class AttributesSource(
    @SerializedName("CA_CHANNEL_LAYOUT") var sourceCaChannelLayout: List<String>? = null,
    @SerializedName("CA_PARENT_CHANNEL") var sourceCaParentChannel: List<String>? = null,
) : Parcelable {

    private val caChannelLayout: List<String>
        get() = sourceCaChannelLayout ?: emptyList()

    val caParentChannels: List<String>
        get() = sourceCaParentChannel ?: emptyList()

    /**
     * Returns the entry at index, or null when the list is absent, too short or the index is
     * negative. For example, with ["grid"], index 1 gives null.
     */
    fun caChannelLayout(index: Int = 0): String? =
        caChannelLayout.getOrNull(index)

    fun caParentChannel(index: Int = 0): String? =
        caParentChannels.getOrNull(index)

    /**
     * Writes the raw nullable lists, not the empty-list fallbacks, in declaration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(sourceCaChannelLayout)
        dest.writeStringList(sourceCaParentChannel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AttributesSource> = AttributesSourceCreator()
    }
}
