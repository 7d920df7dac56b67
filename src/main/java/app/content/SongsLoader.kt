/*
 * Sets source.songs from the song pids, resolved in chunks of 200 with the given deep flag.
 */
package app.content

import com.telsano.sydaro.data.model.ContentSource

internal suspend fun loadSongs(repository: ContentRepository, source: ContentSource, deep: Boolean) { source.songs = repository.resolveContentSources(source.relationsSource?.songPids?.chunked(200), deep) }
