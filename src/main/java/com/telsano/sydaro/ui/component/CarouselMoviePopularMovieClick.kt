/*
 * Stores a Movie and a click callback; invoking this no-argument function calls the callback with
 * that stored Movie.
 */
package com.telsano.sydaro.ui.component

import com.telsano.sydaro.domain.model.Movie

@Suppress("MemberVisibilityCanBePrivate")
internal class CarouselMoviePopularMovieClick(
    private val onMovieClick: (Movie) -> Unit,
    private val movie: Movie
) : () -> Unit {

    override fun invoke() {
        onMovieClick(movie)
    }

}
