/*
 * Loads catalogue content through the loader's fetcher objects and turns it into channel, movie,
 * song and subscription UI models. Most methods get a list whose first element is the parent item
 * and whose remaining elements are its related items. They apply the user's rights from the cache
 * store to those items, sort them into buckets by matching each pid against the parent's relation
 * lists, and then convert the result. The loader, session, geo checker and cache store are the
 * only shared state.
 */
package app.content.data

import app.content.fetch.FetchChannelContents
import app.content.fetch.FetchChildMovieContents
import app.content.fetch.FetchContents
import app.content.fetch.FetchFirstChild
import app.content.fetch.FetchFirstChildOf
import app.content.fetch.FetchHomeChannels
import app.content.fetch.FetchMediaContents
import app.content.fetch.FetchSongContents
import app.content.fetch.FirstContentFetcher
import app.content.fetch.ContentListFetcher
import app.content.fetch.ContentsFetcher
import app.content.fetch.HighlightSourcesFetcher
import app.content.fetch.RelatedContentLoader
import app.domain.CacheStore
import app.domain.GeoAvailabilityChecker
import app.error.ApiException2
import app.model.Channel
import app.model.ContentItem
import app.model.Movie
import app.model.PageType
import app.model.Song
import app.model.SubscriptionUI
import app.session.Api
import app.util.enumValueOrDefault
import com.telsano.sydaro.data.model.AttributesSource
import com.telsano.sydaro.data.model.ContentSource

/**
 * Each public method makes its own loader call and builds its result from scratch, so the methods
 * can be called in any order.
 */
class ContentRepository(
    val userSessionProvider: Api,
    val relatedContentLoader: RelatedContentLoader,
    val geoChecker: GeoAvailabilityChecker,
    val cacheStore: CacheStore,
) {
    suspend fun getEpg(): List<Channel> {
        return relatedContentLoader.executeAsync(
            exceptionMessage = "Couldn't get epg",
            returnIfNull = "Couldn't get epg",
            fetcher = FetchContents(),
        ).map { it.toEpgContent() }
    }

    suspend fun getChannelCarousel(
        channelId: String,
        premiumMode: Boolean,
    ): Channel? {
        val extendedChannel =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get channel carrousel",
                returnIfNull = channelId,
                fetcher = FetchChannelContents(channelId),
            )
        // The first element is the channel itself; the related contents follow it and are sorted
        // in the loop below.
        val channel = extendedChannel.first()

        // A channel that fails the geo check yields null before any user lookup or sorting is
        // done.
        if (!channel.channelHasGeoAvailability(geoChecker)) {
            return null
        }
        // A missing or unknown layout value falls back to PageType.NONE, which matches neither the
        // continue-watching branch nor the early-return layouts.
        val channelLayout = enumValueOrDefault(channel.attributesSource?.caChannelLayout(), PageType.NONE)

        val user = userSessionProvider.getUser()
        channel.applyUserHasRights(cacheStore, user)

        // The continue-watching layouts are resolved by loadChannelUI; any other layout gets null
        // there and continues here.
        loadChannelUI(channelLayout, channelId, channel)?.run { return this }
        if (channelLayout == PageType.ADVERTISING ||
            channelLayout == PageType.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_SEPARATED_TEXT ||
            channelLayout == PageType.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_OVERLAY_TEXT
        ) {
            // Advertising and highlight-card layouts return the bare channel UI, skipping all
            // child sorting.
            channel.toChannelUI(channelId).run { return this }
        }

        val highLights = channelId.contains("DESTAQUE")
        // playPauseEl is false for the home and live ids and for any highlight id. For example,
        // "CHA_DESTAQUE_X" gives highLights true and playPauseEl false, so its songs are kept, its
        // song drops are not, and its MOV_LIV movies are skipped.
        val playPauseEl = !(channelId == "CHA_HOME" || highLights || channelId == "CHA_AO_VIVO" || channelId == "AO_VIVO" || channelId == "AOVIVO")
        val liveAndslowMovies = mutableListOf<ContentSource>()
        val dropMovies = mutableListOf<ContentSource>()
        // Each relation list is capped at its first 200 pids. A missing list becomes empty, so no
        // content can match that bucket.
        val (
            childrenPids,
            childrenMovies,
            dropMoviesPids,
            songsPids,
            dropSongsPids,
        ) = listOf(
            channel.relationsSource?.childPids?.take(200) ?: emptyList(),
            channel.relationsSource?.moviePids?.take(200) ?: emptyList(),
            channel.relationsSource?.dropPids?.take(200) ?: emptyList(),
            (if (highLights || playPauseEl) channel.relationsSource?.songPids?.take(200) else null) ?: emptyList(),
            (if (playPauseEl) channel.relationsSource?.songDrops?.take(200) ?: emptyList() else null) ?: emptyList(),
        )

        // Process fetched data

        for (content in extendedChannel.drop(1)) { // the first element is the channel itself
            // Items tagged "tag-premium" are dropped unless premium mode is on.
            if (premiumMode || content.externalId != "tag-premium") {
                if (content.isSelfContent) {
                    // Self content goes straight into children without a rights check or relation
                    // step.
                    channel.children.add(content)
                } else {
                    content.apply {
                        applyUserHasRights(cacheStore, user)
                        applyRelations()
                    }

                    val pid = content.pid.orEmpty()
                    // Branches are checked in order and only the first match applies, so a pid
                    // listed as both child and movie becomes a child only. A pid in no list is
                    // discarded.
                    when {
                        pid in childrenPids -> channel.children.add(content)
                        pid in childrenMovies -> {
                            when {
                                // MOV_LIV movies are held apart so they can be placed ahead of the
                                // other movies later, and they are kept only when playPauseEl is
                                // true.
                                pid.startsWith("MOV_LIV") -> {
                                    if (playPauseEl) {
                                        liveAndslowMovies.add(content)
                                    }
                                }
                                else -> channel.movies.add(content)
                            }
                        }

                        pid in dropMoviesPids -> {
                            if (pid.startsWith("MOV_LIV")) {
                                // MOV_LIV drops are kept apart in the same way, to be placed first
                                // among the drops.
                                dropMovies.add(content)
                            } else {
                                channel.movieDrops.add(content)
                            }
                        }

                        pid in songsPids -> channel.songs.add(content)
                        pid in dropSongsPids -> channel.songDrops.add(content)
                    }
                }
            }
        }

        channel.run {
            // Inserting at index 0 puts live entries before the regular ones while keeping their
            // fetched order.
            movies.addAll(0, liveAndslowMovies)
            movieDrops.addAll(0, dropMovies)

            return toChannelUI(channelId).run {
                // A channel with no children yields null, even when it has movies or songs.
                if (children.any()) this else null
            }
        }
    }

    suspend fun getChannelTab(channelId: String): Channel {
        val home =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get channel tab",
                returnIfNull = channelId,
                fetcher = FetchFirstChild(channelId),
            )
        home.relationsSource?.childPids?.let {
            // Child pids become placeholder sources that carry only a pid, without fetching their
            // content.
            home.children.addAll(it.map { pid -> ContentSource(pid = pid) })
        }
        return home.toChannelUI()
    }

    suspend fun getHomeChannels(): List<Channel> {
        val channels = mutableListOf<Channel>()
        for (item in relatedContentLoader.executeAsync(exceptionMessage = "Couldn't get home channels", returnIfNull = "Couldn't get home channels", fetcher = FetchHomeChannels())) {
            // Items without a linked pid are skipped. The pid is uppercased so the exclusions
            // below ignore case; for example, "cha_podcasts_x" becomes "CHA_PODCASTS_X" and is
            // excluded.
            val pid = item.linkedContentPid?.uppercase() ?: continue
            when (pid) {
                "CHA_CATEGORIAS", "CHA_AO_VIVO", "CHA_RADIOS", "CHA_PROGRAMAS" -> continue
                else -> {
                    if (pid.contains("CATEGORIA") || pid.contains("PODCASTS")) continue
                    channels.add(item.toChannelUI(pid))
                }
            }
        }
        return channels
    }

    suspend fun getLiveChannelHome(channelId: String): Channel {
        val home =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get live channel home",
                returnIfNull = channelId,
                fetcher = FetchFirstChildOf(channelId),
            )
        return home.applyRelations().toChannelUI()
    }

    suspend fun getMovieDetails(
        id: String,
        parentChannelId: String,
    ): Movie {
        val movie =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get movie details",
                returnIfNull = parentChannelId,
                fetcher = FetchMediaContents(parentChannelId),
            )
        return movie.first().apply {
            // The first element is the movie and every later element becomes one of its medias.
            medias = movie.drop(1).toMutableList()
        }.run {
            // The movie is converted with the requested id, while the fetch itself used
            // parentChannelId.
            applyUserHasRights(cacheStore::getUserRights)
                .toMovieUI(id)
        }
    }

    suspend fun getPodcast(podcastId: String): Channel {
        val channel =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get podcast",
                returnIfNull = podcastId,
                fetcher = FetchSongContents(podcastId),
            )
        val podcast = channel.first()
        val dropPids =
            podcast.relationsSource?.songDrops
                ?: emptyList()
        val songPids =
            podcast.relationsSource?.songPids
                ?: emptyList()

        val user = userSessionProvider.getUser()

        // Every related item is converted to a song, then filtered into drops and songs by pid. A
        // song listed in both appears in both, and one listed in neither is left out.
        val songs =
            channel.drop(1).map {
                it.applyUserHasRights(cacheStore, user)
                it.toSongUI()
            }
        podcast.applyUserHasRights(cacheStore::getUserRights)
            .toChannelUI().run {
                return copy(
                    songDrops = songs.filter { it.pid in dropPids },
                    songs = songs.filter { it.pid in songPids },
                )
            }
    }

    suspend fun getProgram(programId: String): Channel {
        val program =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get program",
                returnIfNull = programId,
                fetcher = FetchChildMovieContents(programId),
            )
        val programSource = program.first()
        val childPids = programSource.relationsSource?.childPids ?: emptyList()
        val dropPids = programSource.relationsSource?.dropPids ?: emptyList()
        val moviePids = programSource.relationsSource?.moviePids ?: emptyList()

        val user = userSessionProvider.getUser()
        // All related items become movies with programId as their parent. Each of the three lists
        // below filters the same movies by pid, so one movie can appear in several lists.
        val movies = program.drop(1).map {
            it.applyUserHasRights(cacheStore, user)
            it.toMovieUI(programId)
        }

        programSource.applyUserHasRights(cacheStore::getUserRights)
            .toChannelUI().run {
                return copy(
                    movieDrops = movies.filter { it.pid in dropPids },
                    movies = movies.filter { it.pid in moviePids },
                    children = movies.filter { it.pid in childPids },
                )
            }
    }

    suspend fun getCollection(collectionId: String): Channel {
        // The three relation kinds are fetched one after another, each by a separate loader call.
        val childContents = relatedContentLoader.relateContents(collectionId, "child")
        val drops = relatedContentLoader.relateContents(collectionId, "drop")
        val movies = relatedContentLoader.relateContents(collectionId, "movie")

        val user = userSessionProvider.getUser()

        // An empty source acts as the container; only its three lists are filled before
        // conversion.
        ContentSource().run {
            children.addAll(childContents.map { it.applyUserHasRights(cacheStore, user) })
            movieDrops.addAll(drops.map { it.applyUserHasRights(cacheStore, user) })
            this.movies.addAll(movies.map { it.applyUserHasRights(cacheStore, user) })

            return toChannelUI(collectionId)
        }
    }

    @Throws(ApiException2::class)
    suspend fun getSearchChannel(content: ContentItem): Channel {
        // The channel id depends on the item's type: a channel's own pid2, a movie's parent, or a
        // song's first parent channel. Any other type, or a null id, throws ApiException2.
        val id =
            when (content) {
                is Channel -> content.pid2
                is Movie -> content.parentPid
                is Song -> content.parentChannels.firstOrNull()
                else -> null
            }
                ?: throw ApiException2("Could not find channel")

        return relatedContentLoader.execute(
            exceptionMessage = "Couldn't get search channel",
            returnIfNull = id,
            fetcher = FirstContentFetcher(id),
        ).applyRelations()
            .toChannelUI()
    }

    suspend fun getSong(songId: String): Song {
        val podcast =
            relatedContentLoader.execute(
                exceptionMessage = "Couldn't get song",
                returnIfNull = songId,
                fetcher = ContentListFetcher(songId),
            )
        val podcastItems = podcast.first()
        val songs = podcast.drop(1)
        // The first element is the item itself and the rest are added to its medias before the
        // rights check.
        podcastItems.medias.addAll(songs)
        return podcastItems.applyUserHasRights(cacheStore::getUserRights)
            .toSongUI()
    }

    suspend fun getSubscriptions(): List<SubscriptionUI> {
        return relatedContentLoader.executeAsync(
            exceptionMessage = "Couldn't get subscriptions",
            returnIfNull = "Couldn't get subscriptions",
            fetcher = ContentsFetcher(),
        ).mapNotNull { if (it.available == true) it.toSubscriptionUI() else null }
    }

    suspend fun getSuggestions(): Channel {
        // A synthetic highlights channel is built locally instead of fetched; its pid also serves
        // as the single highlight source.
        val highlightsChannel = ContentSource(pid = "CHA_DESTAQUE")
        val attributes = AttributesSource(highlightSources = listOf("CHA_DESTAQUE"))
        // This is the channel's own movies list, so adding suggestions to it fills the channel
        // that is returned.
        val highlightsContent = highlightsChannel.movies
        val suggestions = relatedContentLoader.executeAsync(
            exceptionMessage = "Couldn't get suggestion search channel",
            returnIfNull = "Couldn't get suggestion search channel",
            fetcher = HighlightSourcesFetcher(),
        )
        // Every suggestion shares the highlight attributes
        suggestions.forEach { content ->
            content.attributesSource = attributes
        }
        highlightsContent.addAll(suggestions)
        return highlightsChannel.toChannelUI()
    }

    suspend fun loadChannelUI(
        channelLayout: PageType,
        id: String,
        channel: ContentSource,
    ): Channel? {
        when {
            // Only the two continue-watching layouts produce a channel; every other layout returns
            // null so the caller goes on with its own handling.
            channelLayout == PageType.CONTINUEWATCHING || channelLayout == PageType.V2_CARDS_CONTINUE_ASSISTINDO -> {
                // Any failure while reading the keep-watching contents becomes null. A result with
                // no children also becomes null, and the channel is then not built.
                val continueWatching = runCatching {
                    cacheStore.getKeepWatchingContents(!userSessionProvider.isLoggedIn())
                        .takeIf { it.children.any() }
                }.getOrNull()

                // The channel is rebuilt with the keep-watching drops and movies instead of its
                // own.
                return continueWatching?.let { channel.toChannelUI(id, it.movieDrops, it.movies) }
            }

            else -> return null
        }
    }
}
