/*
 * Assembles the data for a movie's detail view inside a channel. It loads the full movie through
 * GetMovieWithMediaUseCase and the channel's related content through the content repository, then
 * reads the favorite flags. Before returning, it strips the current movie out of the channel's
 * children, drops and movies lists.
 */
package com.telsano.sydaro.domain.usecase

import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.repository.ContentRepository
import com.telsano.sydaro.domain.repository.UserRepository

class GetMovieDetailsUseCase(
    private val contentRepository: ContentRepository,
    private val getMovieWithMedia: GetMovieWithMediaUseCase,
    private val legacyUserRepository: UserRepository.LegacyCompat,
) {
    data class Result(
        val children: List<Content>,
        val isChannelFavorite: Boolean,
        val isMovieFavorite: Boolean,
        val movie: Movie,
        val movieDrops: List<Movie>,
        val movies: List<Movie>,
    )

    suspend operator fun invoke(
        channel: Channel,
        movie: Movie,
        offset: Int,
    ): Result {
        /**
         * If the media lookup fails for any reason, the caller's movie is used as it is, so the
         * result still has a movie.
         */
        val realMovie = runCatching {
            getMovieWithMedia(channel.pid, movie.pid)
        }.getOrDefault(movie)

        val realChannel = runCatching {
            // Continue-watching channels reuse the passed channel unchanged. Every other layout is
            // reloaded from the repository at the given offset.
            if (channel.channelLayout != ChannelLayout.CONTINUEWATCHING) {
                contentRepository.getRelatedContents(offset, channel.pid)
            } else {
                channel
            }
        }.getOrDefault(Channel())

        /**
         * Drops any entry whose pid matches the shown movie, so the movie is not listed next to
         * itself.
         */
        val children = realChannel.children.filterNot { it.pid == realMovie.pid }

        /**
         * The channel flag uses the caller's channel pid, while the movie flag uses the resolved
         * movie's pid. Neither call is wrapped, so their exceptions reach the caller.
         */
        val isChannelFavorite = legacyUserRepository.favoritesContainsChannel(channel.pid)
        val isMovieFavorite = legacyUserRepository.favoritesContainsMovie(realMovie.pid)

        val movieDrops = realChannel.movieDrops.filterNot { it.pid == realMovie.pid }
        val movies = realChannel.movies.filterNot { it.pid == realMovie.pid }

        return Result(
            children = children,
            isChannelFavorite = isChannelFavorite,
            isMovieFavorite = isMovieFavorite,
            movie = realMovie,
            movieDrops = movieDrops,
            movies = movies,
        )
    }
}
