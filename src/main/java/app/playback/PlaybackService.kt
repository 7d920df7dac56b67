/*
 * Owns the media session and notification manager for playback and relays notification events to
 * the two callbacks it is built with. startPlayback launches a PlaybackStartJob in the caller's
 * scope. That job loads thumbnails and, through PlaybackNotificationJob, gets a session from
 * createSession and installs a new manager. onPosted receives each posted notification;
 * onCancelled runs when a notification is cancelled, except during a manager swap flagged by
 * replacingManager.
 */
package app.playback

import android.app.Notification
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager
import app.api.ApiResponse
import app.di2.Di
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class PlaybackService(
        private val onPosted: (Int, Notification) -> Unit,
        private val onCancelled: () -> Unit
) : PlayerNotificationManager.NotificationListener, KoinComponent {

    override fun getKoin(): Koin = Di.koin()

    /**
     * Passed as the notification channel id when managers are built.
     */
    val tag = "PLAYBACK_SERVICE"
    var mediaSession: MediaSession? = null
    /** The media notification's manager for the current player (PlaybackNotificationJob). */
    var notificationManager: PlayerNotificationManager? = null
    /** Set while PlaybackNotificationJob detaches the previous manager, whose cancel releases nothing. */
    var replacingManager = false
    /**
     * The thumbnail loader is resolved once, on first access; SYNCHRONIZED lets only one thread
     * run ServiceResolver.
     */
    val lazyService: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolver())

    fun startPlayback(
            content: ApiResponse,
            mediaItems: List<ApiResponse>,
            context: Context,
            player: ExoPlayer,
            scope: CoroutineScope
    ) {
        // Returns at once; the job runs in the given scope and stops if that scope is cancelled.
        scope.launch {
            PlaybackStartJob(this@PlaybackService, context, player, mediaItems, content).run()
        }
    }

    fun createSession(context: Context, player: ExoPlayer): MediaSession {
        // Releasing first keeps at most one session from this service alive; each new session gets
        // an id from the current time in milliseconds.
        mediaSession?.release()
        mediaSession = null
        return MediaSession.Builder(context, player)
                .setId(System.currentTimeMillis().toString())
                .build()
                .apply { mediaSession = this }
    }

    override fun onNotificationCancelled(
            notificationId: Int,
            dismissedByUser: Boolean
    ) {
        if (!replacingManager) onCancelled.invoke()
    }

    override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
    ) {
        // Any Throwable from onPosted is reported and swallowed, so it never escapes into the
        // notification manager.
        try {
            onPosted.invoke(notificationId, notification)
        } catch (e: Throwable) {
            ErrorReporter.report("PlaybackService-onNotificationPosted", "PlaybackService-onNotificationPosted", e)
        }
    }
}
