/*
 * Declares one Retrofit call that lists a tournament's matches by its numeric id.
 */
package com.telsano.sydaro.data.api

import com.telsano.sydaro.data.model.ContentResponse
import com.telsano.sydaro.data.model.TournamentMatchSource
import retrofit2.http.GET
import retrofit2.http.Query

interface TournamentAPI : API {

    /**
     * Each distinct numberToPreventCache gives a distinct URL, so a cache keyed by URL cannot
     * reuse an earlier response.
     */
    @GET("Tournament/ListAllMatches")
    suspend fun getListAllMatches(
        @Query("idTournament") idTournament: Int,
        @Query("numberToPreventCache") numberToPreventCache: Int
    ): ContentResponse<TournamentMatchSource>
}
