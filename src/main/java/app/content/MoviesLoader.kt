/*
 * Sets source.movies from the movie pids, dropping any pid containing MOV_LIV, then resolving in
 * chunks of 200.
 */
package app.content

import com.telsano.sydaro.data.model.ContentSource

internal suspend fun loadMovies(repository: ContentRepository, source: ContentSource, deep: Boolean) { val moviesNoLiv = source.relationsSource?.moviePids?.filter { pid -> !pid.contains("MOV_LIV") }?.chunked(200); source.movies = repository.resolveContentSources(moviesNoLiv, deep) }
