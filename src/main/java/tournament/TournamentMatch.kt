/*
 * Parcels a match as a flat sequence of fourteen values: one long followed by thirteen strings,
 * one of which is the status enum stored by its name. createFromParcel rebuilds the match by
 * reading the same sequence. The order of the writes is therefore the format itself, and the
 * writer and the reader must change together.
 */
package tournament

import android.os.Parcel
import android.os.Parcelable

data class TournamentMatch(
        val id: Long,
        val group: String,
        val matchEndDate: String,
        val matchSchedule: MatchStatus,
        val matchStartDate: String,
        val name: String,
        val radioPid: String,
        val round: String,
        val team1Flag: String,
        val team1Name: String,
        val team1Points: String,
        val team2Flag: String,
        val team2Name: String,
        val team2Points: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Moving, adding or removing a write without the matching read shifts every later string into
     * the wrong property. It can also make readString return null, so the !! throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(group)
        dest.writeString(matchEndDate)
        // The enum is stored by name, so reordering its constants does not change what is written.
        // Renaming a constant makes valueOf throw IllegalArgumentException for parcels that hold
        // the old name.
        dest.writeString(matchSchedule.name)
        dest.writeString(matchStartDate)
        dest.writeString(name)
        dest.writeString(radioPid)
        dest.writeString(round)
        dest.writeString(team1Flag)
        dest.writeString(team1Name)
        dest.writeString(team1Points)
        dest.writeString(team2Flag)
        dest.writeString(team2Name)
        dest.writeString(team2Points)
    }

    companion object CREATOR : Parcelable.Creator<TournamentMatch> {
        /**
         * Each readString()!! throws NullPointerException on a null. The named arguments are
         * evaluated top to bottom, matching the write order.
         */
        override fun createFromParcel(source: Parcel): TournamentMatch = TournamentMatch(
                id = source.readLong(),
                group = source.readString()!!,
                matchEndDate = source.readString()!!,
                matchSchedule = MatchStatus.valueOf(source.readString()!!),
                matchStartDate = source.readString()!!,
                name = source.readString()!!,
                radioPid = source.readString()!!,
                round = source.readString()!!,
                team1Flag = source.readString()!!,
                team1Name = source.readString()!!,
                team1Points = source.readString()!!,
                team2Flag = source.readString()!!,
                team2Name = source.readString()!!,
                team2Points = source.readString()!!
        )

        override fun newArray(size: Int): Array<TournamentMatch?> = arrayOfNulls(size)
    }
}
