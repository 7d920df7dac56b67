/*
 * Runs the five relation loaders concurrently on one source, each writing a different field, and
 * returns only once all have finished.
 */
package app.content

import com.telsano.sydaro.data.model.ContentSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope makes a failure in any loader cancel the others and rethrow from here.
 */
internal suspend fun loadRelations(repository: ContentRepository, source: ContentSource, deep: Boolean) { coroutineScope { val deferreds = listOf<kotlinx.coroutines.Deferred<*>>(async { loadChildren(repository, source, deep) }, async { loadMovies(repository, source, deep) }, async { loadMovieDrops(repository, source, deep) }, async { loadSongs(repository, source, deep) }, async { loadSongDrops(repository, source, deep) }); deferreds.awaitAll() } }
