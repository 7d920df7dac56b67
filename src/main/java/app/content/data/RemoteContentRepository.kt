/*
 * Fetches remote content and converts raw responses into app models for the CacheStore contract.
 * Each call passes client.provider, an error message, a key and a fetcher object to a DateFactory
 * helper or client.execute, then casts the untyped result, so a result of another type throws
 * ClassCastException.
 */
package app.content.data

import app.content.fetch.ContentByKeyFetcher
import app.content.fetch.DefaultContentsFetcher
import app.content.fetch.FeaturedContentsFetcher
import app.content.fetch.SearchFetcher
import app.content.fetch.SessionInvoker
import app.content.fetch.SingleContentFetcher
import app.model.Channel
import app.model.CheckVersion
import app.model.Movie
import app.repository.CacheStore
import app.session.Api
import app.util.DateFactory
import com.telsano.sydaro.data.model.CheckVersionResponse
import com.telsano.sydaro.data.model.ContentSource

class RemoteContentRepository(val cache: Api, val client: SessionInvoker) : CacheStore {

    override suspend fun getCheckVersion(str: String): CheckVersion {
        // The same string is both the request key and the fetcher's argument; only the response's
        // message and status reach the returned CheckVersion.
        val checkVersionResponse = DateFactory.observeForCommand(client.provider, "Couldn't get check version", str, SingleContentFetcher(str, null)) as CheckVersionResponse
        return CheckVersion(checkVersionResponse.message, checkVersionResponse.status)
    }

    override suspend fun getKeepWatchingContents(z: Boolean): Channel {
        // When z is true no request is made and a Channel built with null list arguments is
        // returned.
        if (z) {
            return Channel(null, null, null, null, null, 131071)
        }
        val list = client.execute(client.provider, "Couldn't get keep watching contents", "Couldn't get keep watching contents", DefaultContentsFetcher(2, null)) as Iterable<ContentSource>
        val arrayList = ArrayList<Movie>()
        val arrayList2 = ArrayList<Movie>()
        for (contentSource in list) {
            // Each source gets getUserRights as a callback before it is converted to a Movie.
            contentSource.applyUserHasRights(::getUserRights)
            val uI = contentSource.toMovieUI(null)
            val pid = contentSource.pid
            // A null pid, or a pid failing this check, sends the item to arrayList2; only a
            // non-null pid passing it lands in arrayList, and each result keeps the server's order
            // within its list.
            if (pid == null || !i6.o.Q(pid, "DRP", false)) {
                arrayList2.add(uI)
            } else {
                arrayList.add(uI)
            }
        }
        return Channel(null, arrayList, arrayList2, null, null, 130687)
    }

    override suspend fun getMediaSource(str: String) =
        (DateFactory.observeForCommand(client.provider, "Couldn't get media source", str, ContentByKeyFetcher(str)) as ContentSource).toMediaUI()

    override suspend fun getSignedMediaSource(str: String) =
        (DateFactory.observeForCommand(client.provider, "Couldn't get media source signed", str, SearchFetcher(str)) as ContentSource).toMediaUI()

    override suspend fun getPayments() =
        (DateFactory.shouldRefresh(client.provider, emptyList<ContentSource>(), "Couldn't get payments", FeaturedContentsFetcher()) as Iterable<ContentSource>)
            .map { it.toSubscriptionBillUI() }
}
