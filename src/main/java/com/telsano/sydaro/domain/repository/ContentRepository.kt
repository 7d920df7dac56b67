/*
 * Declares the domain layer's content queries as suspend functions. Each has a default body that
 * returns an empty list, an empty model or null, so an implementation overrides only the calls it
 * serves.
 */
package com.telsano.sydaro.domain.repository

import com.telsano.sydaro.domain.exception.DataSourceException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.Subscription

interface ContentRepository {
    suspend fun getHomeChannels(): List<Channel> = emptyList()

    suspend fun getSubscriptions(): List<Subscription> = emptyList()

    suspend fun getLiveChannelHome(pid: String): Channel = Channel()

    suspend fun getHomeChannelTab(pid: String): Channel = Channel()

    /**
     * By default this returns null, unlike the other channel lookups, which return an empty
     * Channel.
     */
    suspend fun getHomeChannelCarrousel(
        channelPid: String,
        shouldShowSubscriptions: Boolean = false
    ): Channel? = null

    suspend fun getProgram(pid: String): Channel = Channel()

    suspend fun getPodcast(pid: String): Channel = Channel()

    suspend fun getSong(pid: String): Song = Song()

    /**
     * The annotation declares DataSourceException for Java callers; the default body itself never
     * throws.
     */
    @Throws(DataSourceException::class)
    suspend fun getSearchChannel(content: Content): Channel = Channel()

    suspend fun getSuggestionSearchChannel(): Channel = Channel()

    suspend fun getMovieDetails(channelPid: String, pid: String): Movie = Movie()

    /**
     * The result type is nullable, although the default returns an empty list.
     */
    suspend fun getEpg(): List<EpgContent>? = emptyList()

    suspend fun getMovie(channelPid: String?, pid: String): Movie = Movie()

    suspend fun getRelatedContents(offset: Int, pid: String): Channel = Channel()
}
