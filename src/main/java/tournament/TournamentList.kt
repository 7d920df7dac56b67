/*
 * Writes the description, the entry count, each entry through writeParcelable and then the focus
 * position. createFromParcel reads them in exactly that sequence.
 */
package tournament

import android.os.Parcel
import android.os.Parcelable

data class TournamentList(
        val description: String,
        val items: List<TournamentEntry>,
        val itemFocusPosition: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        // The count tells the reader how many entries follow. With two items the parcel holds 2,
        // then two parcelables, then itemFocusPosition.
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(itemFocusPosition)
    }

    companion object CREATOR : Parcelable.Creator<TournamentList> {
        /**
         * MutableList calls the lambda once per index in order. The TournamentEntry class loader
         * resolves the class name that writeParcelable stored.
         */
        override fun createFromParcel(source: Parcel): TournamentList = TournamentList(
                description = source.readString()!!,
                items = MutableList(source.readInt()) { source.readParcelable<TournamentEntry>(TournamentEntry::class.java.classLoader)!! },
                itemFocusPosition = source.readInt()
        )

        override fun newArray(size: Int): Array<TournamentList?> = arrayOfNulls(size)
    }
}
