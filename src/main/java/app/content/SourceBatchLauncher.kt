/*
 * Runs batchedContentsLoader for the pids on Dispatchers.IO; null or empty pids yield an empty
 * list.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun launchSourceBatch(repository: ContentRepository, pids: List<String>?): Any = if (!pids.isNullOrEmpty()) withContext(Dispatchers.IO) { batchedContentsLoader(repository, pids) } else emptyList<Any>()
