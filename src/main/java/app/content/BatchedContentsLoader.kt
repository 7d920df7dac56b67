package app.content

import com.telsano.sydaro.data.model.ContentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class BatchedContentsLoader(private val channels: List<String>, private val viewModel: ContentRepository) {
    /**
     * Fetches the channel contents in batches of 30 and returns them combined.
     */
    suspend fun load(scope: CoroutineScope): List<ContentSource> =
        channels
            .chunked(30)
            .map { chunk ->
                // Create a deferred task for each chunk
                scope.async {
                    ChannelContentsLoader(viewModel, chunk).load()
                }
            }.flatMap { it.await() }
}
