/*
 * Models one programme-guide entry for a channel and presents it as BaseContent: title returns
 * eventName, and pid defaults to channelPid. Parceling writes eight values in a fixed order, with
 * the Image written inline and State written as its name. createFromParcel must read them back in
 * that same order.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EpgContent(
    val channelPid: String,
    val eventName: String,
    override val image: Image,
    val progress: Float,
    val state: State,
    val time: String,
    override val formattedDate: String = "",
    override val pid: String = channelPid,
) : BaseContent, Parcelable {

    override val title: String get() = eventName

    companion object CREATOR : Parcelable.Creator<EpgContent> {
        override fun createFromParcel(parcel: Parcel): EpgContent {
            // Each string is read with !!, so a null string in the parcel throws. State.valueOf
            // also throws if the stored name matches no constant.
            return EpgContent(
                parcel.readString()!!,
                parcel.readString()!!,
                Image.createFromParcel(parcel),
                parcel.readFloat(),
                State.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EpgContent?> {
            return arrayOfNulls(size)
        }
    }

    enum class State {
        Future,
        Now,
        Past
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelPid)
        parcel.writeString(eventName)
        image.writeToParcel(parcel, flags)
        parcel.writeFloat(progress)
        // Stored by name, so the read side's valueOf must find a constant with exactly this name.
        parcel.writeString(state.name)
        parcel.writeString(time)
        parcel.writeString(formattedDate)
        parcel.writeString(pid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
