/*
 * Turns content records from the remote data source into domain channels, movies, songs, EPG
 * entries and subscriptions. Several detail calls treat the first record returned as the main item
 * and the rest as its related items, then sort those into lists by the pid lists in its relations.
 * Before conversion, entitlement flags are applied through the user repository, and one
 * subscription read is usually shared by all items of a call. getHomeChannelCarrousel does most of
 * the work: a geo check, returns based on layout, then sorting the remaining records into
 * children, movies, drops and songs.
 */
package com.telsano.sydaro.data.repository

import com.telsano.sydaro.data.model.AttributesSource
import com.telsano.sydaro.data.model.ContentSource
import com.telsano.sydaro.data.remote.ContentRemoteDataSource
import com.telsano.sydaro.domain.exception.DataSourceException
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.Subscription
import com.telsano.sydaro.domain.model.toChannelLayout
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserLocationRepository
import com.telsano.sydaro.domain.repository.UserRepository

/**
 * Holds no state of its own, so every call reads fresh data from the remote source and the user
 * repositories.
 */
class ContentRepositoryImpl(
    private val legacyUserRepository: UserRepository.LegacyCompat,
    private val remote: ContentRemoteDataSource,
    private val userLocationRepository: UserLocationRepository,
    private val userRepository: UserRepository
) : ContentRepository {

    override suspend fun getEpg(): List<EpgContent> {
        return remote.getEpg().map { epgSource ->
            epgSource.toEpgContent()
        }
    }

    /**
     * Records without a linked pid are skipped. The check is case-insensitive because each pid is
     * uppercased first, so "cha_radios" or "CHA_CATEGORIA_X" is left out. Kept records are
     * converted with the uppercased pid.
     */
    override suspend fun getHomeChannels(): List<Channel> {
        val channels = remote.getHomeChannels()
        val homeChannels: MutableList<Channel> = mutableListOf()
        channels.forEach { content: ContentSource ->
            val pid = content.linkedContentPid ?: return@forEach
            when {
                pid.uppercase() == "CHA_CATEGORIAS" -> Unit
                pid.uppercase() == "CHA_AO_VIVO" -> Unit
                pid.uppercase() == "CHA_RADIOS" -> Unit
                pid.uppercase() == "CHA_PROGRAMAS" -> Unit
                pid.uppercase().contains("CATEGORIA") -> Unit
                pid.uppercase().contains("PODCASTS") -> Unit
                else -> homeChannels.add(content.toChannelUI(pid.uppercase()))
            }
        }
        return homeChannels
    }

    override suspend fun getHomeChannelTab(pid: String): Channel {
        val content = remote.getHomeChannelTab(pid)
        // Each child pid becomes a record that carries only that pid and is appended to the
        // channel's children.
        content.relationsSource?.childPids?.let { childPids: List<String> ->
            val pids = childPids.map { ContentSource(pid = it) }
            content.children.addAll(pids)
        }

        return content.toChannelUI()
    }

    override suspend fun getHomeChannelCarrousel(channelPid: String, shouldShowSubscriptions: Boolean): Channel? {
        val channels: List<ContentSource> = remote.getHomeChannelCarrousel(channelPid)
        // first() throws on an empty response. The first record is the channel itself; the rest
        // are candidates for its lists.
        val shownChannel: ContentSource = channels.first()
        // A channel the user's location cannot see is dropped before any rights or layout work.
        if (!shownChannel.channelHasGeoAvailability(userLocationRepository)) return null

        val channelLayout = shownChannel.attributesSource?.caChannelLayout().toChannelLayout()
        val userSubscription = legacyUserRepository.userSubscription()
        // Rights are set on the channel record before the layout returns below, so those results
        // carry them as well.
        shownChannel.applyUserHasRights(userRepository, userSubscription)
        // Keep-watching is checked before self-content, so a layout that is both only falls
        // through to self-content when keep-watching yields nothing.
        channelLayoutIsKeepWatching(channelLayout, channelPid, shownChannel)?.run { return this }
        channelLayoutIsSelfContent(channelLayout, channelPid, shownChannel)?.run { return this }

        val isChannelHighLight = channelPid.contains("DESTAQUE")
        // For example, "CHA_DESTAQUE_X" is both highlight and HOT, while "CHA_AO_VIVO" is HOT but
        // not highlight.
        val isChannelHOT = channelPid == "CHA_HOME" || isChannelHighLight || channelPid == "CHA_AO_VIVO" || channelPid == "AO_VIVO" || channelPid == "AOVIVO"

        // Live movies (pid prefix MOV_LIV) are gathered here and placed ahead of the channel's own
        // lists after the loop.
        val movies: MutableList<ContentSource> = mutableListOf()
        val movieDrops: MutableList<ContentSource> = mutableListOf()

        // A List can be destructured into its first five items, so this order must match the order
        // getRelationPidLists builds.
        val (childrenPids, moviePids, movieDropsPids, songsPids, songsDropsPids) = getRelationPidLists(
            shownChannel, isChannelHOT, isChannelHighLight
        )

        channels.drop(1).forEach { content ->
            if (isRelationContentFiltered(content, shouldShowSubscriptions)) return@forEach
            // Self-content records go straight into children, without rights or relations being
            // applied.
            if (content.isSelfContent()) {
                shownChannel.children.add(content)
            } else {
                content.applyUserHasRights(userRepository, userSubscription)
                content.applyRelations()

                val pid = content.pid ?: ""
                // Branches are tried in order, so a pid listed in several relations lands only in
                // the first that matches, children first.
                when {
                    pid in childrenPids -> shownChannel.children.add(content)

                    pid in moviePids -> {
                        // Live movies are kept only for HOT channels; in any other channel they
                        // are dropped.
                        if (pid.startsWith("MOV_LIV")) {
                            if (isChannelHOT) {
                                movies.add(content)
                            }
                        } else {
                            shownChannel.movies.add(content)
                        }
                    }

                    pid in movieDropsPids -> {
                        if (pid.startsWith("MOV_LIV")) {
                            movieDrops.add(content)
                        } else {
                            shownChannel.movieDrops.add(content)
                        }
                    }
                    pid in songsPids -> shownChannel.songs.add(content)
                    pid in songsDropsPids ->shownChannel.songDrops.add(content)
                    else -> {}
                }
            }
        }

        // Inserting at index 0 keeps the live items in arrival order ahead of the rest: movies [A,
        // B] with live [L1, L2] become [L1, L2, A, B].
        shownChannel.movies.addAll(0, movies)
        shownChannel.movieDrops.addAll(0, movieDrops)
        // A channel with no children of any kind is reported as null so callers can skip it. A
        // child channel holds only its relations' pids (applyRelations), so it is loaded whole
        // when it is opened.
        return shownChannel.toChannelUI(channelPid).takeIf { it.allChildren.isNotEmpty() }
            ?.apply { children.forEach { (it as? Channel)?.shouldLoadChannel = true } }
    }

    override suspend fun getLiveChannelHome(pid: String): Channel {
        return remote.getLiveHome(pid).applyRelations().toChannelUI()
    }

    override suspend fun getMovie(
        channelPid: String?,
        pid: String
    ): Movie {
        // This path passes the rights lookup as a function reference instead of a shared
        // subscription.
        return remote.getMovie(pid).applyUserHasRights(userRepository::getUserRights)
            .toMovieUI(channelPid)
    }

    override suspend fun getMovieDetails(
        channelPid: String,
        pid: String
    ): Movie {
        val movies: List<ContentSource> = remote.getMovieDetails(pid)
        val movie = movies.first()
        // The remaining records replace the movie's media list.
        movie.medias = movies.drop(1).toMutableList()
        return movie.applyUserHasRights(userRepository::getUserRights).toMovieUI(channelPid)
    }

    override suspend fun getPodcast(pid: String): Channel {
        val podcasts = remote.getPodcast(pid)
        val podcast = podcasts.first()

        // Songs are filtered by pid membership: a song listed in both relations shows up in both
        // lists, and one listed in neither is left out.
        val songDropsPids = podcast.relationsSource?.songDrops ?: emptyList()
        val songPids = podcast.relationsSource?.songPids ?: emptyList()

        val userSubscription = legacyUserRepository.userSubscription()

        val songs = podcasts.drop(1).map { song ->
            song.applyUserHasRights(userRepository, userSubscription)
            song.toSongUI()
        }

        return podcast.applyUserHasRights(userRepository::getUserRights).toChannelUI().copy(
            songDrops = songs.filter { song -> songDropsPids.contains(song.pid) },
            songs = songs.filter { song -> songPids.contains(song.pid) }
        )
    }

    override suspend fun getProgram(pid: String): Channel {
        val programs: List<ContentSource> = remote.getProgram(pid)
        val program: ContentSource = programs.first()

        val childrenPids: List<String> = program.relationsSource?.childPids ?: emptyList()
        val movieDropsPids: List<String> = program.relationsSource?.dropPids ?: emptyList()
        val moviesPids: List<String> = program.relationsSource?.moviePids ?: emptyList()

        // The subscription is read once and used for every program item.
        val user = legacyUserRepository.userSubscription()
        val movies = programs.drop(1).map { movies: ContentSource ->
            movies.applyUserHasRights(userRepository, user)
            movies.toMovieUI(pid)
        }

        // copy replaces the converted channel's own lists with the filtered items.
        return program.applyUserHasRights(userRepository::getUserRights).toChannelUI().copy(
            children = movies.filter { movie: Movie -> childrenPids.contains(movie.pid) },
            movieDrops = movies.filter { movie: Movie -> movieDropsPids.contains(movie.pid) },
            movies = movies.filter { movie: Movie -> moviesPids.contains(movie.pid) }
        )
    }

    override suspend fun getRelatedContents(offset: Int, pid: String): Channel {
        // The three relation queries run one after another. "child" results become children,
        // "drop" results become movie drops and "movie" results become movies.
        val movies: List<ContentSource> = remote.getRelatedContents(offset, pid, "child")
        val moviesDrops: List<ContentSource> = remote.getRelatedContents(offset, pid, "drop")
        val songs: List<ContentSource> = remote.getRelatedContents(offset, pid, "movie")

        val user = legacyUserRepository.userSubscription()

        // An empty record serves as the container, and the requested pid is passed to toChannelUI.
        val channelSource = ContentSource()
        channelSource.children.addAll(movies.map { movie: ContentSource ->
            movie.applyUserHasRights(userRepository, user)
        })
        channelSource.movieDrops.addAll(moviesDrops.map { movie: ContentSource ->
            movie.applyUserHasRights(userRepository, user)
        })
        channelSource.movies.addAll(songs.map { song: ContentSource ->
            song.applyUserHasRights(userRepository, user)
        })
        return channelSource.toChannelUI(pid)
    }

    override suspend fun getSearchChannel(content: Content): Channel {
        // A movie or song is resolved to its parent channel. Any other content type, or a missing
        // parent, throws DataSourceException.
        val channelPid: String = when (content) {
            is Channel -> content.pid
            is Movie -> content.parentChannel ?: throw DataSourceException("Could not find channel")
            is Song -> content.parentChannel ?: throw DataSourceException("Could not find channel")
            else -> throw DataSourceException("Could not find channel")
        }
        return remote.getSearchChannel(channelPid).applyRelations().toChannelUI()
    }

    override suspend fun getSuggestionSearchChannel(): Channel {
        // Every suggestion is given the same attributes instance with the "CHA_DESTAQUE" layout
        // before it is added to the channel's movies.
        val channelSource = ContentSource(pid = "CHA_DESTAQUE")
        val layoutSource: AttributesSource = AttributesSource(sourceCaChannelLayout = listOf("CHA_DESTAQUE"))
        val movies: MutableList<ContentSource> = channelSource.movies
        movies.addAll(remote.getSuggestionSearchChannel().onEach {
            it.attributesSource = layoutSource
        })
        return channelSource.toChannelUI()
    }

    override suspend fun getSong(pid: String): Song {
        val songs = remote.getSong(pid)
        val song = songs.first()
        // Here the extra records are appended to the song's media list instead of replacing it.
        song.medias.addAll(songs.drop(1))
        return song.applyUserHasRights(userRepository::getUserRights).toSongUI()
    }

    override suspend fun getSubscriptions(): List<Subscription> {
        // Only subscriptions whose available flag is true are kept; null and false are both
        // dropped.
        return remote.getSubscriptions().mapNotNull { subscriptionSource: ContentSource ->
            subscriptionSource
                .takeIf { it.available == true }
                ?.toSubscriptionUI()
        }
    }

    /**
     * For a self-content layout the channel is returned as loaded, without sorting related records
     * into lists.
     */
    private fun channelLayoutIsSelfContent(
        layout: ChannelLayout,
        channelPid: String,
        shownChannel: ContentSource
    ) = if (layout.isSelfContent) shownChannel.toChannelUI(channelPid) else null

    private suspend fun channelLayoutIsKeepWatching(
        layout: ChannelLayout,
        channelPid: String,
        shownChannel: ContentSource
    ): Channel? {
        if (!layout.isKeepWatching) return null
        // Any failure while reading keep-watching, or a result with no items, yields null so the
        // caller goes on to the next layout check.
        val keepWatchingChannel = kotlin.runCatching {
            userRepository
                .getKeepWatching()
                .takeIf { it.allChildren.isNotEmpty() }
        }.getOrNull() ?: return null

        // The keep-watching movie drops and movies are passed in to fill the shown channel.
        return shownChannel.toChannelUI(
            channelPid,
            keepWatchingChannel.movieDrops,
            keepWatchingChannel.movies
        )
    }

    /**
     * Premium-tagged items are hidden only when subscriptions are not to be shown.
     */
    private fun isRelationContentFiltered(content: ContentSource, shouldShowSubscriptions: Boolean) =
        !shouldShowSubscriptions && content.externalId == "tag-premium"

    // Order: children, movies, movie drops, songs, song drops
    private fun getRelationPidLists(
        shownChannel: ContentSource,
        isChannelHOT: Boolean,
        isChannelHighLight: Boolean
    ): List<List<String>> {
        val relationsSource = shownChannel.relationsSource

        // Each list keeps at most its first 200 pids. Songs are kept only for highlight or non-HOT
        // channels and song drops only for non-HOT ones, so "CHA_AO_VIVO" gets neither list while
        // "CHA_DESTAQUE" gets songs but no song drops.
        return listOf(
            relationsSource?.childPids?.take(200) ?: emptyList(),
            relationsSource?.moviePids?.take(200) ?: emptyList(),
            relationsSource?.dropPids?.take(200) ?: emptyList(),
            (if (isChannelHighLight || !isChannelHOT) relationsSource?.songPids?.take(200) else null) ?: emptyList(),
            (if (isChannelHOT.not()) relationsSource?.songDrops?.take(200) else null) ?: emptyList()
        )
    }
}
