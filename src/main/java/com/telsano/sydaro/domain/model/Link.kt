/*
 * Models a titled node with a pid and nested child Links, so a Link forms a tree. Parceling writes
 * the child count, then each child subtree depth-first, then pid and title. createFromParcel reads
 * the values back in that same order.
 */
package com.telsano.sydaro.domain.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import kotlin.collections.emptyList

data class Link(
    var children: List<Link>,
    val pid: String,
    var title: String
) : Parcelable {

    /**
     * Gives a leaf with no children and empty pid and title.
     */
    constructor() : this(emptyList(), "", "")

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            // Example: a node with two leaf children is stored as 2, then 0, pid, title for each
            // child, then the node's own pid and title.
            val size = parcel.readInt()
            val children = ArrayList<Link>(size)
            for (i in 0 until size) {
                // Each recursive call consumes one whole subtree before the next child starts.
                children.add(createFromParcel(parcel))
            }
            return Link(
                children,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Must mirror createFromParcel exactly, because the children are written before pid and title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(children.size)
        for (link in children) {
            link.writeToParcel(parcel, flags)
        }
        parcel.writeString(pid)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
