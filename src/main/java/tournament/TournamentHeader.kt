/*
 * Parcels a single title string. createFromParcel reads it back and requires it to be non-null.
 */
package tournament

import android.os.Parcel
import android.os.Parcelable

class TournamentHeader(val title: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<TournamentHeader> {
        /**
         * The !! throws NullPointerException if the parcel holds a null string at this position.
         */
        override fun createFromParcel(source: Parcel): TournamentHeader = TournamentHeader(source.readString()!!)

        override fun newArray(size: Int): Array<TournamentHeader?> = arrayOfNulls(size)
    }
}
