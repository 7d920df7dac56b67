/*
 * Declares a suspend query that returns one tournament's matches by tournament id.
 */
package com.telsano.sydaro.domain.repository

import com.telsano.sydaro.domain.model.tournament.TournamentMatch

interface TournamentRepository {
    suspend fun getListAllMatches(idTournament: Int, numberToPreventCache: Int): List<TournamentMatch>
}
