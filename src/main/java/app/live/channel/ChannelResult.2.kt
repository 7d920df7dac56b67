package app.live.channel

import app.model.ContentItem
import app.model.Movie

/**
 * Movie lists exclude the playing movie by pid.
 */
data class ChannelResult(
    val children: List<ContentItem>,
    val isChannelFavorite: Boolean,
    val isMovieFavorite: Boolean,
    val movie: Movie,
    val movieDrops: List<Movie>,
    val movies: List<Movie>,
)
