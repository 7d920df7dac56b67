/*
 * Registers a viewing of the movie's media, then of its program, each through the remote
 * repository client's executor with its own error message and request object, followed by an
 * analytics tag and a debug log. Any throwable aborts the remaining steps silently.
 */
package app.player2

import app.analytics.Analytics2
import app.auth.DebugLog
import app.content.data.RemoteContentRepository
import app.content.fetch.EventSender
import app.content.fetch.ProgramRequestFlow
import app.model.Movie
import app.util.DateFactory

class RegisterVisualizationAction(private val presenter: PlayerScreen, private val movie: Movie) {
    suspend fun run() {
        try {
            // Fails with ClassCastException for other repository types; the catch below swallows
            // it.
            val repository: RemoteContentRepository =
                PlayerScreen.userRepositoryOf(presenter) as RemoteContentRepository
            val client = repository.client
            val mediaPid = movie.media.pid
            DateFactory.execute(
                client.executor,
                "Couldn't register movie visualization",
                mediaPid,
                EventSender(mediaPid, null)
            )
            Analytics2.instance.tag("PlayerScreen")
            DebugLog.log("registerMovieVisualization:", "movie.media.pid=$mediaPid")

            // Without a subtitle only the movie step runs.
            val channelPid = movie.subtitle ?: return
            DateFactory.execute(
                client.executor,
                "Couldn't register program visualization",
                channelPid,
                ProgramRequestFlow(channelPid, null)
            )
            Analytics2.instance.tag("PlayerScreen")
            DebugLog.log("registerProgramVisualization:", "movie.channelPid=$channelPid")
        } catch (e: Throwable) {
            // Registration failures are ignored
        }
    }
}
