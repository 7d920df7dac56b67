/*
 * Fetches every match of a tournament from the remote source and maps each one to the domain
 * model, passing the cache-busting number through unchanged.
 */
package com.telsano.sydaro.data.repository

import com.telsano.sydaro.data.model.TournamentMatchSource
import com.telsano.sydaro.data.remote.TournamentRemoteDataSource
import com.telsano.sydaro.domain.model.tournament.TournamentMatch
import com.telsano.sydaro.domain.repository.TournamentRepository

class TournamentRepositoryImpl(private val remote: TournamentRemoteDataSource) :
    TournamentRepository {

    override suspend fun getListAllMatches(
        idTournament: Int,
        numberToPreventCache: Int
    ): List<TournamentMatch> {
        // The list order and size match the remote result, with one domain match per source item.
        return remote.getListAllMatches(idTournament, numberToPreventCache)
            .map(TournamentMatchSource::toUI)
    }
}
