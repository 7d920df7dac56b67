/*
 * Assembles a ChannelResult for playing one movie in a channel. It fetches playable media, then
 * loads the sibling collection and drops the chosen movie from each of its lists. Last, it reads
 * both favorite flags from the session repository.
 */
package app.live.channel

import app.content.data.ContentRepository
import app.model.Channel
import app.model.Movie
import app.model.PageType
import app.session.SessionRepository

class PlaybackLoader(
    private val mediaRepository: ContentRepository,
    private val mediaFetcher: MediaFetcher,
    val configRepository: SessionRepository,
) {
    suspend fun loadPlayback(channel: Channel, targetMovie: Movie): ChannelResult {
        val playableMovie = runCatching {
            // This is always fetched as non-live, and any failure falls back to the movie passed
            // in.
            mediaFetcher.fetchMedia(channel.pid2, targetMovie.pid, false)
        }.getOrElse { targetMovie }

        // Continue-watching channels already carry their own lists; any other channel loads its
        // collection, falling back to a default Channel() on failure.
        val collection = if (channel.channelLayout == PageType.CONTINUEWATCHING) {
            channel
        } else {
            runCatching {
                mediaRepository.getCollection(channel.pid2)
            }.getOrElse {
                Channel()
            }
        }

        // Filtering by pid keeps the playing movie out of its own children, movies and drops.
        val children = collection.children.filter { it.pid != playableMovie.pid }

        val channelFavorite = configRepository.isFavorite(channel.pid2, "program")
        val movieFavorite = configRepository.isFavorite(playableMovie.pid, "episode")

        return ChannelResult(
            children = children,
            isChannelFavorite = channelFavorite,
            isMovieFavorite = movieFavorite,
            movie = playableMovie,
            movieDrops = collection.movieDrops.filter { it.pid != playableMovie.pid },
            movies = collection.movies.filter { it.pid != playableMovie.pid },
        )
    }
}
