/*
 * Sends at most one watch report per newly watched movie, keyed on the fragment's lastWatchedPid.
 */
package app.player2

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.ContentType3
import app.analytics.EventType
import app.channel.ChannelViewModel
import app.mapping.ContentTypeMapper
import app.model.Channel
import app.model.Movie

// Reports a watch event once per movie: live channels directly, others through the view model.
suspend fun updateWatchState(
    viewModel: ChannelViewModel,
    fragment: PlayerFragment,
    movie: Movie,
    channel: Channel,
) {
    // The pid is stored before reporting. Watching "X" twice in a row reports once, while
    // switching to "Y" and back to "X" reports three times.
    if (fragment.lastWatchedPid != movie.pid) {
        fragment.lastWatchedPid = movie.pid
        // Live events carry the LIVE_VIDEO type plus the movie's own type mapped through
        // ContentTypeMapper.
        if (channel.id == "CHA_AO_VIVO") {
            AnalyticsManager.track(
                AnalyticsEvent(
                    EventType.WATCH,
                    channel.id,
                    channel.name,
                    ContentType3.LIVE_VIDEO,
                    movie.pid,
                    movie.title,
                    movie.program,
                    movie.category,
                    ContentTypeMapper.map(movie.type),
                )
            )
        } else {
            viewModel.trackWatch(channel, movie)
        }
    }
}
