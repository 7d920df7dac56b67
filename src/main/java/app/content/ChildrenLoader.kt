/*
 * Sets source.children from its child pids, resolved in chunks of 200 with the given deep flag.
 */
package app.content

import com.telsano.sydaro.data.model.ContentSource

internal suspend fun loadChildren(repository: ContentRepository, source: ContentSource, deep: Boolean) { source.children = repository.resolveContentSources(source.relationsSource?.childPids?.chunked(200), deep) }
