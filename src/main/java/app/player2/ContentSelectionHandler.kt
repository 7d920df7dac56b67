/*
 * Records a newly selected item on the fragment and sends a navigation analytics event when it
 * changes, then observes the session. Session results go to a PlaybackResultHandler built from the
 * selection. lastNavigationId holds either the live channel id or a movie pid, so one field
 * suppresses repeats for both cases.
 */
package app.player2

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.ContentType3
import app.analytics.EventType
import app.content.ApiResponse
import app.model.Channel
import app.model.Movie
import app.ui.DefaultCallback
import app.util.observeSession

fun handleContentSelection(
    content: ApiResponse,
    fragment: PlayerFragment,
    channel: Channel,
    alwaysActive: Boolean,
) {
    if (content is Movie) {
        if (channel.id.length > 0) {
            val channelId = channel.id
            // For example, reselecting the live channel finds lastNavigationId already
            // "CHA_AO_VIVO" and sends nothing.
            if (channelId != fragment.lastNavigationId) {
                if (channelId == "CHA_AO_VIVO") {
                    fragment.lastNavigationId = channelId
                    AnalyticsManager.track(AnalyticsEvent(EventType.NAVIGATION, channel.id, channel.name))
                } else if (fragment.lastNavigationId != content.pid) {
                    fragment.lastNavigationId = content.pid
                    AnalyticsManager.track(
                        AnalyticsEvent(
                            EventType.NAVIGATION,
                            channel.id,
                            channel.name,
                            ContentType3.VIDEO_ON_DEMAND,
                            content.pid,
                            content.title,
                            content.program,
                            content.category,
                        )
                    )
                }
            }
        }
    }
    // Channel and content are stored for every content type, not only movies, before the session
    // is observed.
    fragment.channel = channel
    fragment.content = content
    // Empty when no movie is current, so the handler's pid match then fails unless alwaysActive is
    // set.
    val currentPid = fragment.channelViewModel.currentMovie?.pid ?: ""
    val handler = PlaybackResultHandler(alwaysActive, currentPid, content, fragment, channel)
    observeSession(fragment.activity, SessionStateCallback(fragment, handler), DefaultCallback(5))
}
