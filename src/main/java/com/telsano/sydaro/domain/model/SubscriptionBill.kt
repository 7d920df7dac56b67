/*
 * SubscriptionBill is a billing record that implements Parcelable by hand. writeToParcel and
 * CREATOR must handle the same six fields in the same order. The invoice and receipt URLs are the
 * only values that may be null.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionBill(
    val date: String = "",
    val description: String = "",
    val invoiceUrl: String? = null,
    val receiptUrl: String? = null,
    val status: String = "",
    val value: Float = 0f
) : Parcelable {

    /**
     * Field order here must match the reads in createFromParcel exactly; adding or reordering a
     * field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(date)
        writeString(description)
        writeString(invoiceUrl)
        writeString(receiptUrl)
        writeString(status)
        writeFloat(value)
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<SubscriptionBill> {
        /**
         * The `!!` reads assume date, description and status were written as non-null, which their
         * String types guarantee; the two URLs are read as nullable.
         */
        override fun createFromParcel(parcel: Parcel) = SubscriptionBill(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readFloat()
        )
        override fun newArray(size: Int) = arrayOfNulls<SubscriptionBill>(size)
    }
}
