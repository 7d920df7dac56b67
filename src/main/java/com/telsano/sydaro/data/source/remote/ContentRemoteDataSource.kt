/*
 * Fetches FAQ, search, content and channel data from a remote content API and turns it into domain
 * models. Each instance builds one Retrofit service backed by a disk-cached OkHttp client. Every
 * fetch goes through `request`, which takes the service, a details string, and either a `default`
 * value or an `onErrorMessage`. After fetching, results can be filtered by geographic availability
 * through the user location repository. They are then marked with user rights from the user
 * repository and the legacy subscription. Channel parsing reads the relation pid lists of the
 * first `ContentSource` and fetches each group into children, movies, drops and songs before
 * converting to a `Channel`.
 */
package com.telsano.sydaro.data.source.remote

import com.telsano.sydaro.domain.Backend
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.remote.RemoteDataSource
import com.telsano.sydaro.data.remote.request
import com.telsano.sydaro.data.source.ContentDataSource
import com.telsano.sydaro.domain.exception.GeoAvailabilityException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Link
import com.telsano.sydaro.domain.repository.UserLocationRepository
import com.telsano.sydaro.domain.repository.UserRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ContentRemoteDataSource(
    private val legacyUserRepository: UserRepository.LegacyCompat,
    private val userLocationRepository: UserLocationRepository,
    val userRepository: UserRepository,
) : ContentDataSource, RemoteDataSource {

    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB), computed as an Int, which it fits, then
     * widened to Long.
     */
    val cacheSize = (200 * 1024 * 1024).toLong()
    /**
     * Read during construction, so `MyApplication.applicationContext` must already be set when
     * this class is created.
     */
    val myCache = Cache(MyApplication.applicationContext.cacheDir, cacheSize)

    /**
     * Connect, write and read each time out after one minute, and retryOnConnectionFailure(false)
     * makes OkHttp not retry a failed connection on its own.
     */
    val contentService: ContentNetworkService = Retrofit.Builder()
        .baseUrl(Backend.url("https://api.streaming.example/contentapi/"))
        .client(OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .cache(myCache)
            .retryOnConnectionFailure(false)
            .addInterceptor(LoggingInterceptor())
            .build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ContentNetworkService::class.java)

    override suspend fun getFaqCategories(): List<Link> {

        // The `!!` on content and list throw inside the request function when the response lacks
        // them.
        return request(service = contentService, default = emptyList(), function = { contentService ->

            contentService.getFaqs().content!!.list!!.map { faq ->
                faq.applyRelations()
                // Each child title is replaced by the title from its own `getContent` call, made
                // one after another, so a FAQ with n children costs n extra requests.
                faq.children.forEach {
                    // A failed lookup is swallowed, and that child keeps the title it already had.
                    try {
                        it.title = getContent(it.pid).title
                    } catch (e: Throwable) {}
                }

                faq.toLink()
            }
        })
    }

    override suspend fun searchCategories(query: String): List<Link> {
        return request(service = contentService, details = query, function = { contentService ->
            contentService.searchCategories(query)
        }, default = emptyList())
    }

    suspend fun getContentSources(contentPids: List<String?>?, verifyLocation: Boolean): MutableList<ContentSource> {
        // For pids ["A","B"] and true this gives "A, B | true", and a null list gives "null |
        // true".
        val details = "${contentPids?.joinToString()} | $verifyLocation"
        // The subscription is read once, before the fetch, and reused for every returned source.
        val userSubscription = legacyUserRepository.userSubscription()

        // All pids are sent as one comma-joined parameter, so one request covers the whole list.
        var contentSources: List<ContentSource> = request(service = contentService, details = details, function = { contentService ->
            contentService.getContents(contentPids!!.joinToString()).contents!!
        }, default = emptyList()).toMutableList()

        if (verifyLocation) {
            // Unavailable sources are dropped rather than thrown, unlike the single-item fetches
            // below.
            contentSources = contentSources.filterByGeoAvailability()
        }

        return contentSources.map { it.applyUserHasRights(userRepository, userSubscription)}.toMutableList()
    }

    override suspend fun doSearch(
        query: String,
        filters: List<String>,
        order: String?,
        categories: List<String>,
        ca_search_type: String
    ): List<Content> {
        // The subscription is passed into `searchContents` so the returned results can take it
        // into account.
        val userSubscription = legacyUserRepository.userSubscription()
        return request(
            service = contentService,
            details = "$query | $filters | $order | ${categories.joinToString()} | $ca_search_type",
            function = {
                it.searchContents(this, query, filters, ca_search_type, categories, order, userSubscription)
            },
            default = emptyList()
        )
    }

    override suspend fun getChannel(channelPid: String, verifyLocation: Boolean): Channel {
        return request(contentService, details = "$channelPid | $verifyLocation", onErrorMessage = "Couldn't get content with pid") {
            // The call has three arguments, so it resolves to a different `getChannel`, not this
            // override, and this data source is passed in.
            getChannel(this@ContentRemoteDataSource, channelPid, verifyLocation)
        }
    }

    /**
     *
     * Recebe uma lista
     */
    suspend fun parseArrayOfContentsHOT(
        contents: List<ContentSource>,
        isHighLight: Boolean,
        verifyLocation: Boolean
    ): Channel {
        val userSubscription = legacyUserRepository.userSubscription()

        // `first()` throws NoSuchElementException on an empty list, and only the first element is
        // parsed.
        with (contents.first()) {
            // Every relation list is capped at its first 200 pids.
            val childPids = this.relationsSource?.childPids?.take(200)

            // Pids with the MOV_LIV prefix are split out so they are fetched first and placed
            // ahead of the rest.
            val moviesLiv = this.relationsSource?.moviePids?.take(200)
                ?.filter { it.startsWith("MOV_LIV") }

            val moviePids = this.relationsSource?.moviePids?.take(200)

            val moveDropsLiv = this.relationsSource?.dropPids?.take(200)
                ?.filter { it.startsWith("MOV_LIV") }

            val moveDropPids = this.relationsSource?.dropPids?.take(200)

            this.children = if (childPids.isNullOrEmpty()) {
                mutableListOf()
            } else {
                val contentSourceModels = mutableListOf<ContentSource>()
                // The first child goes through `getContentSource`, which throws
                // GeoAvailabilityException if it is unavailable when verifyLocation is set. The
                // rest are batched and silently filtered. For [A,B,C], A is fetched alone and B
                // and C together.
                contentSourceModels.add(getContentSource(childPids.first(), verifyLocation = verifyLocation))
                contentSourceModels.addAll(getContentSources(childPids.drop(1), verifyLocation = verifyLocation))
                contentSourceModels
            }

            this.movies = if (moviePids.isNullOrEmpty()) {
                mutableListOf()
            } else {
                mutableListOf<ContentSource>().apply {
                    // For movie pids ["X","MOV_LIV1","Y"], the result order is MOV_LIV1, then X
                    // and Y.
                    if (!moviesLiv.isNullOrEmpty()) {
                        addAll(getContentSources(moviesLiv, verifyLocation = verifyLocation))
                    }

                    // Runs even when every pid had the prefix, in which case it requests an empty
                    // list.
                    getContentSources(moviePids.filter { !it.startsWith("MOV_LIV") }, verifyLocation = verifyLocation).let {
                        addAll(it)
                    }
                }
            }


            // Drops use the same two-step split as movies, with prefixed pids first.
            this.movieDrops = if (moveDropPids.isNullOrEmpty()) {
                mutableListOf()
            } else {
                mutableListOf<ContentSource>().apply {
                    if (!moveDropsLiv.isNullOrEmpty()) {
                        addAll(getContentSources(moveDropsLiv, verifyLocation = verifyLocation))
                    }

                    getContentSources(moveDropPids.filter { !it.startsWith("MOV_LIV") }, verifyLocation = verifyLocation).let {
                        addAll(it)
                    }
                }
            }

            if (isHighLight) {
                // Songs are fetched only for highlights and are otherwise left as they were.
                songs = getContentSources(relationsSource?.songPids?.take(200), verifyLocation)
            }

            // Rights are applied to the parent only after all related lists are filled.
            applyUserHasRights(userRepository, userSubscription)
            return toChannelUI()
        }
    }

    /**
     *
     * Recebe uma lista
     */
    suspend fun parseArrayOfContents(
        contents: List<ContentSource>,
        verifyLocation: Boolean
    ): Channel {
        val userSubscription = legacyUserRepository.userSubscription()

        with (contents.first()) {
            // `coroutineScope` returns only after every coroutine launched inside it finishes, so
            // rights and conversion below see the completed data.
            coroutineScope {
                // The fully qualified name selects the top-level `parseArrayOfContents` instead of
                // this member of the same name.
                this@ContentRemoteDataSource.let { localDataSource ->
                    com.telsano.sydaro.data.source.remote.parseArrayOfContents(this, this@with, localDataSource, verifyLocation)
                }
            }

            applyUserHasRights(userRepository, userSubscription)
            return this@with.toChannelUI()
        }
    }

    /**
     * Unlike `getContent`, this keeps the raw ContentSource and checks rights with
     * ContentSourceUserRightsCheck. Without verifyLocation, no rights are applied and no geo check
     * is made.
     */
    private suspend fun getContentSource(contentPid: String, verifyLocation: Boolean): ContentSource {
        return request(service = contentService, details = "$contentPid | $verifyLocation", onErrorMessage = "getContentSource") {
            fetchContentSource(contentPid)
        }.apply {
            if (verifyLocation) {
                applyUserHasRights(ContentSourceUserRightsCheck(userRepository))

                if (!channelHasGeoAvailability(userLocationRepository)) {
                    throw GeoAvailabilityException()
                }
            }
        }
    }

    /**
     * The annotation lets Java callers see the checked GeoAvailabilityException.
     */
    @Throws(GeoAvailabilityException::class)
    override suspend fun getContent(contentPid: String?, verifyLocation: Boolean): Content {
        val details = "$contentPid | $verifyLocation"

        return request(service = contentService, details = details, onErrorMessage = "getContent") {
            fetchContentSource(contentPid)
        }.apply {
            if (verifyLocation) {
                // Applied before the geo check, so rights are set on the object even when the
                // check then throws.
                this.applyUserHasRights(ContentUserRightsCheck(userRepository))

                if (!channelHasGeoAvailability(userLocationRepository)) {
                    throw GeoAvailabilityException()
                }
            }
        }.toContentUI()
    }

    /**
     * `runCatching` turns an exception from the geo check into null, so one failing item is
     * dropped instead of failing the whole list.
     */
    private fun List<ContentSource>.filterByGeoAvailability(): List<ContentSource> {
        return mapNotNull { contentSource ->
                runCatching {
                    if (contentSource.channelHasGeoAvailability(userLocationRepository)) {
                        contentSource
                    } else null
                }.getOrNull()
            }.toMutableList()
    }
}
