/*
 * Resolves a content item through the content repository, posting the result to messages or the
 * failure to lastQuery.
 */
package app.search

import app.model.Channel
import app.model.ContentItem
import app.logging.AppLog

suspend fun SearchViewModel.resolveRequest(request: ContentItem) {
    runCatching {
        contentRepository.getSearchChannel(request).let { channel ->
            // Only fetch the full item when the channel already has entries
            if ((channel.songDrops + channel.songs).isEmpty())
                channel
            else
                contentRepository.getPodcast(channel.pid2)
        }
    }.onSuccess { resolved ->
        messages.postValue(Pair(if(request is Channel) resolved else request,resolved))
    }.onFailure { e ->
        AppLog.logger.tag("RequestError")
        AppLog.logger.logError()
        lastQuery.postValue(e)
    }
}
