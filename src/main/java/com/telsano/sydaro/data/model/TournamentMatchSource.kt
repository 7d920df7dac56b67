/*
 * Holds one tournament match as Gson parses it, with every field nullable, and converts it into
 * the domain TournamentMatch through toUI. The conversion replaces each missing value with an
 * empty string or, for the id, zero, so no nulls are passed on; the schedule text becomes a
 * MatchSchedule value.
 */
package com.telsano.sydaro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telsano.sydaro.domain.model.tournament.TournamentMatch.MatchSchedule
import com.telsano.sydaro.domain.model.tournament.TournamentMatch

@Keep
data class TournamentMatchSource(
    @SerializedName("Id")
    var id: Long? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Team1Name")
    var team1Name: String? = null,
    @SerializedName("Team2Name")
    var team2Name: String? = null,
    @SerializedName("Team1Flag")
    var team1Flag: String? = null,
    @SerializedName("Team2Flag")
    var team2Flag: String? = null,
    @SerializedName("Team1Points")
    var team1Points: String? = null,
    @SerializedName("Team2Points")
    var team2Points: String? = null,
    @SerializedName("MatchStartDate")
    var matchStartDate: String? = null,
    @SerializedName("MatchEndDate")
    var matchEndDate: String? = null,
    @SerializedName("MatchSchedule")
    var matchSchedule: String? = null,
    @SerializedName("Round")
    var round: String? = null,
    @SerializedName("Group")
    var group: String? = null,
    @SerializedName("RadioPid")
    var radioPid: String? = null
) {
    /**
     * The schedule match ignores case, so "Today" or "TODAY" both give TODAY, while null, empty or
     * any other text such as "live" falls to NONE. Points stay strings, so no number parsing can
     * fail here.
     */
    fun toUI() = TournamentMatch(
        id = id ?: 0L,
        group = group.orEmpty(),
        matchEndDate = matchEndDate.orEmpty(),
        matchSchedule = when(matchSchedule.orEmpty().lowercase()) {
            "past" -> MatchSchedule.PAST
            "today" -> MatchSchedule.TODAY
            "future" -> MatchSchedule.FUTURE
            else -> MatchSchedule.NONE
        },
        matchStartDate = matchStartDate.orEmpty(),
        name = name.orEmpty(),
        radioPid = radioPid.orEmpty(),
        round = round.orEmpty(),
        team1Flag = team1Flag.orEmpty(),
        team1Name = team1Name.orEmpty(),
        team1Points= team1Points.orEmpty(),
        team2Flag = team2Flag.orEmpty(),
        team2Name = team2Name.orEmpty(),
        team2Points = team2Points.orEmpty(),
    )
}
