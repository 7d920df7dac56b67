/*
 * Sets source.songDrops from the song drop pids, resolved in chunks of 200 with the given deep
 * flag.
 */
package app.content

import com.telsano.sydaro.data.model.ContentSource

internal suspend fun loadSongDrops(repository: ContentRepository, source: ContentSource, deep: Boolean) { source.songDrops = repository.resolveContentSources(source.relationsSource?.songDrops?.chunked(200), deep) }
