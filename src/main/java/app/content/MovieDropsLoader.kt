/*
 * Sets source.movieDrops from the drop pids, resolved in chunks of 200 with the given deep flag.
 */
package app.content

import com.telsano.sydaro.data.model.ContentSource

internal suspend fun loadMovieDrops(repository: ContentRepository, source: ContentSource, deep: Boolean) { source.movieDrops = repository.resolveContentSources(source.relationsSource?.dropPids?.chunked(200), deep) }
