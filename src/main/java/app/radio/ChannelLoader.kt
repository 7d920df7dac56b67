/*
 * Loads one channel by id and passes it, with a flat track list, to the host on the main
 * dispatcher. load only runs fetchChannel. Any failure while loading is reported and shown through
 * the host rather than thrown.
 */
package app.radio

import app.auth.CrashReporter
import app.coroutines.launchOn
import app.coroutines.launchTask
import app.model.Channel
import app.model.ContentItem
import app.model.Song
import kotlinx.coroutines.Dispatchers

class ChannelLoader(
    private val context: ChannelSyncContext,
    private val channelId: String
) {

    private suspend fun fetchChannel() {
        val repo = context.channelRepository
        try {
            val channel = repo.loadChannel(channelId, true) as Channel

            val tracks = mutableListOf<ContentItem>()

            // Tracks from each child that is itself a channel come first, each item re-fetched by
            // pid; children of other types are skipped.
            if (channel.children.isNotEmpty()) {
                channel.children.forEach {
                    if (it is Channel) {
                        val sub = repo.loadChannel(it.pid, true) as Channel
                        sub.getAllItems()
                            .forEach { track -> tracks.add(repo.loadItem(track.pid, true) as ContentItem) }
                    }
                }
            }

            // The channel's own songs follow; an entry that is not a Song fails the cast and takes
            // the error path.
            channel.songs.forEach { tracks.add(it as Song) }

            launchOn(Dispatchers.Main, context.coroutineContext) {
                context.coroutineContext.showChannel(channel, tracks)
            }

        } catch (t: Throwable) {
            val host = context.coroutineContext
            CrashReporter.report()
            launchTask { host.showError(t) }
        }
    }

    suspend fun load() {
        fetchChannel()
    }
}
