/*
 * Parcels an optional match and an optional header. Each one is preceded by an int flag, and
 * createFromParcel reads the flags and values back in the same order. For example, a match with no
 * header writes 1, then the match fields, then 0.
 */
package tournament

import android.os.Parcel
import android.os.Parcelable

/**
 * The class is open, but describeContents is final, so subclasses cannot change it.
 */
open class TournamentEntry(val match: TournamentMatch?, val header: TournamentHeader?) : Parcelable {
    final override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each value is preceded by a presence flag: 1 when it is written, 0 when it is null.
        if (match == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            match.writeToParcel(dest, flags)
        }
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TournamentEntry> {
        /**
         * Named arguments are evaluated in the order written, so the match flag and match are read
         * before the header ones, as they were written.
         */
        override fun createFromParcel(source: Parcel): TournamentEntry = TournamentEntry(
                match = if (source.readInt() != 0) TournamentMatch.CREATOR.createFromParcel(source) else null,
                header = if (source.readInt() != 0) TournamentHeader.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int): Array<TournamentEntry?> = arrayOfNulls(size)
    }
}
