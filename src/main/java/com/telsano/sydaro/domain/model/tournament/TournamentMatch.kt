/*
 * Describes one tournament match, with two teams' names, flags and points, dates, a group, a round
 * and a schedule state, and copies it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same sequence, because a Parcel
 * has no field names.
 */
package com.telsano.sydaro.domain.model.tournament

import android.os.Parcel
import android.os.Parcelable

data class TournamentMatch(
    val id: Long,
    val group: String,
    val matchEndDate: String,
    val matchSchedule: MatchSchedule,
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TournamentMatch> = Creator()
    }

    override fun describeContents() = 0
    /**
     * The order here is the wire format; adding, removing or reordering a field means changing
     * Creator in the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(group)
            writeString(matchEndDate)
            // The enum is stored by its constant name, not its value string, so renaming a
            // constant breaks reading parcels written earlier.
            writeString(matchSchedule.name)
            writeString(matchStartDate)
            writeString(name)
            writeString(radioPid)
            writeString(round)
            writeString(team1Flag)
            writeString(team1Name)
            writeString(team1Points)
            writeString(team2Flag)
            writeString(team2Name)
            writeString(team2Points)
        }
    }

    /**
     * value is not used when parcelling; only name is written and read back.
     */
    enum class MatchSchedule(val value: String) {
        PAST("past"),
        TODAY("today"),
        FUTURE("future"),
        NONE("")
    }

    class Creator : Parcelable.Creator<TournamentMatch> {
        override fun createFromParcel(parcel: Parcel): TournamentMatch {
            // Arguments are evaluated top to bottom, which matches the write order; each !! throws
            // if a null string is read.
            return TournamentMatch(
                id = parcel.readLong(),
                group = parcel.readString()!!,
                matchEndDate = parcel.readString()!!,
                matchSchedule = MatchSchedule.valueOf(parcel.readString()!!),
                matchStartDate = parcel.readString()!!,
                name = parcel.readString()!!,
                radioPid = parcel.readString()!!,
                round = parcel.readString()!!,
                team1Flag = parcel.readString()!!,
                team1Name = parcel.readString()!!,
                team1Points = parcel.readString()!!,
                team2Flag = parcel.readString()!!,
                team2Name = parcel.readString()!!,
                team2Points = parcel.readString()!!
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<TournamentMatch>(size)
    }
}
