/*
 * Loads a tournament's match list through the throwing request overload, so an empty or missing
 * list fails like any network error, with the tournament id and cache number logged as metadata.
 */
package com.telsano.sydaro.data.remote

import com.telsano.sydaro.data.api.TournamentAPI
import com.telsano.sydaro.data.model.TournamentMatchSource
import com.telsano.sydaro.domain.exception.DataSourceException

class TournamentRemoteDataSource(
    private val api: TournamentAPI,
) : RemoteDataSource {
    suspend fun getListAllMatches(
        idTournament: Int,
        numberToPreventCache: Int
    ): List<TournamentMatchSource> = api.request(
        onErrorMessage = "Couldn't get tournament match list",
        onErrorMetaData = "$idTournament | $numberToPreventCache"
    ) {
        val matches = getListAllMatches(
            idTournament = idTournament,
            numberToPreventCache = numberToPreventCache
        ).contents

        // This exception is caught inside request, logged and rethrown as a DataSourceException
        // carrying the "Couldn't get tournament match list" message, with this one as its cause.
        if (matches.isNullOrEmpty()) throw DataSourceException("Has no matches")
        else matches
    }
}
