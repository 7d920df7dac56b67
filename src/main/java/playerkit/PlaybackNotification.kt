package playerkit

import android.app.Notification
import android.app.Service

/**
 * Notification-posted callback of the playback service: each media notification posted for the
 * service puts the service in the foreground with it (renamed twin: app.playback.ForegroundNotifier).
 */
class PlaybackNotification(private val service: Service) : (Int, Notification) -> Unit {
    override fun invoke(id: Int, notification: Notification) {
        service.startForeground(id, notification)
    }
}
