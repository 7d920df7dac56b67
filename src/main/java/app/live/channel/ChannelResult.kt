/*
 * Bundles a channel's content with its main movie, related movie lists and the favorite flags of
 * the channel and the movie.
 */
package app.live.channel

import app.model.ContentItem
import app.model.Movie

data class ChannelResult(
    val children: List<ContentItem>,
    val isChannelFavorite: Boolean,
    val isMovieFavorite: Boolean,
    val movie: Movie,
    val movieDrops: List<Movie>,
    val movies: List<Movie>,
) {
    /**
     * Prints under the name Result.
     */
    override fun toString(): String =
        "Result(children=$children, isChannelFavorite=$isChannelFavorite, isMovieFavorite=$isMovieFavorite, movie=$movie, movieDrops=$movieDrops, movies=$movies)"
}
