/*
 * Holds a described, ordered list of rows, each wrapping an optional match and an optional round
 * heading, plus a remembered focus index, and carries it all across Android Parcels. Each type
 * writes its fields in a fixed order that its Creator reads back in the same order, so both sides
 * must change together. Items delegate their writing to TournamentMatch and Round.
 */
package com.telsano.sydaro.domain.model.tournament

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.max
import kotlin.math.min

data class TournamentList(
    val description: String, private val items: List<ItemWrapper>,
    private val itemFocusPosition: Int = -1
) : Parcelable {

    open class ItemWrapper(open val match: TournamentMatch?, open val round: Round?) : Parcelable {
        /**
         * 1 marks a row with a match; rows holding only a round, or nothing, give 0.
         */
        val itemType get() = if (match != null) 1 else 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemWrapper> = Creator()
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A 1/0 presence flag goes before each optional object so the reader knows whether to
            // parse one; match always comes before round.
            match?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)

            round?.let {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }

        class Creator : Parcelable.Creator<ItemWrapper> {
            /**
             * Named arguments are evaluated in written order, so the match flag and body are read
             * before the round's, as written.
             */
            override fun createFromParcel(parcel: Parcel) = ItemWrapper(
                match = if (parcel.readInt() == 0) null else TournamentMatch.CREATOR.createFromParcel(parcel),
                round = if (parcel.readInt() == 0) null else Round.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ItemWrapper>(size)
        }
    }

    class Round(val title: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Round> = Creator()
        }

        override fun describeContents() = 0
        /**
         * Only the title is stored; the reader applies !! and throws if a null string comes back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)

        class Creator : Parcelable.Creator<Round> {
            override fun createFromParcel(parcel: Parcel) = Round(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Round>(size)
        }
    }

    // Focus position shifted by offset, clamped to a valid item index
    fun getItemFocusPosition(offset: Int = 0) =
        max(0, min(itemFocusPosition - offset, items.size - 1))

    fun getSize() = items.size
    operator fun get(position: Int) = items[position]

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentList> = Creator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(description)
            writeInt(items.size)
            // writeParcelable records the class name before the data, so readParcelable can locate
            // the matching CREATOR through the class loader.
            items.forEach { writeParcelable(it, flags) }
            writeInt(itemFocusPosition)
        }
    }

    class Creator : Parcelable.Creator<TournamentList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TournamentList {
            val description = parcel.readString()!!

            val itemsSize = parcel.readInt()
            val items: MutableList<ItemWrapper?> = ArrayList(itemsSize)
            // The countdown only sets how many items are read; items are appended in parcel order,
            // so the original order is kept.
            for (index in itemsSize - 1 downTo 0) {
                val item = parcel.readParcelable<ItemWrapper>(TournamentList::class.java.classLoader)
                items.add(item)
            }

            val itemPosition = parcel.readInt()
            return TournamentList(description, items as List<ItemWrapper>, itemPosition)
        }

        override fun newArray(size: Int) = arrayOfNulls<TournamentList>(size)
    }
}
