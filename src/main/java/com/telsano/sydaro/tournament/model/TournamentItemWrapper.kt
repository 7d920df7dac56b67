/*
 * A parcelable list item that wraps an optional match or round and derives display text and a live
 * flag from the match's date strings. The start date is parsed lazily, once, in the default time
 * zone and then formatted for display. Both lazy values are left out of the parcel and recomputed
 * after unparcelling.
 */
package com.telsano.sydaro.tournament.model

import com.telsano.sydaro.domain.extension.defaultLocale
import com.telsano.sydaro.domain.extension.defaultTimeZone
import com.telsano.sydaro.domain.model.tournament.TournamentList
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class TournamentItemWrapper(
    override val match: TournamentMatch? = null,
    override val round: TournamentList.Round? = null
) : TournamentList.ItemWrapper(match, round) {

    @IgnoredOnParcel
    val matchStartDateText: String? by lazy {
        // This is null when there is no match or the start date fails to parse; otherwise it looks
        // like "05 Mar • 14:30".
        matchStartDate?.let {
            SimpleDateFormat(
                "dd' 'MMM' • 'HH':'mm",
                defaultLocale()
            ).format(it)
        }
    }

    @IgnoredOnParcel
    private val matchStartDate: Date? by lazy {
        // Any failure, including a null match hitting !! or a malformed string, becomes null.
        runCatching {
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                defaultLocale()
            ).apply {
                timeZone = defaultTimeZone()
            }.parse(match!!.matchStartDate)
        }.getOrNull()
    }

    fun isMatchRunningNow(): Boolean = runCatching {
        if (match!!.matchSchedule == TournamentMatch.MatchSchedule.TODAY) {
            val now = Date()
            val end = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                defaultLocale()
            ).apply {
                timeZone = defaultTimeZone()
            }.parse(match.matchEndDate)!!
            // The checks are strict, so the exact start or end instant counts as not running; any
            // exception gives false.
            return@runCatching matchStartDate!! < now && now < end
        }
        return@runCatching false
    }.getOrDefault(false)
}
