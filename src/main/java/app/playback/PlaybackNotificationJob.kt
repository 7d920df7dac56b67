/*
 * Builds and installs the playback notification for one player. It creates a fresh media session
 * through the service and configures a PlayerNotificationManager. The service is that manager's
 * listener, and PlaybackDescriptionAdapter supplies its text and icon. The new manager then takes
 * the place of the service's previous one. PlaybackStartJob runs it on Dispatchers.Main, and the
 * state it shares with PlaybackService is the notificationManager and replacingManager fields.
 */
package app.playback

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerNotificationManager
import app.api.ApiResponse
import com.telsano.sydaro.R

class PlaybackNotificationJob(
        private val service: PlaybackService,
        private val context: Context,
        private val player: ExoPlayer,
        private val mediaItems: List<ApiResponse>,
        private val content: ApiResponse
) {

    fun run() {
        // createSession releases any earlier session, so the token below belongs to the new one.
        val session = service.createSession(context, player)
        val isLive = content.media.isLive
        val token = session.platformToken

        val builder = PlayerNotificationManager.Builder(context, NOTIFICATION_ID, service.tag)
        val manager = builder
                .setChannelNameResourceId(R.string.playback_channel_name)
                .setNotificationListener(service)
                .setMediaDescriptionAdapter(
                        PlaybackDescriptionAdapter(
                                context.getString(R.string.playback_title_fallback), mediaItems
                        )
                )
                .build()
        // Next and previous buttons appear only for lists of two or more items; a single item gets
        // neither.
        manager.setUseNextAction(mediaItems.size > 1)
        manager.setUsePreviousAction(mediaItems.size > 1)
        // Live content gets no fast-forward or rewind buttons.
        manager.setUseFastForwardAction(!isLive)
        manager.setUseRewindAction(!isLive)
        manager.setUseChronometer(false)
        manager.setUsePlayPauseActions(true)
        manager.setUseStopAction(true)
        manager.setMediaSessionToken(token)
        manager.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        manager.setPriority(NotificationCompat.PRIORITY_LOW)
        manager.setColor(ContextCompat.getColor(context, R.color.statusBar))
        manager.setColorized(true)
        manager.setSmallIcon(R.drawable.ic_notification_small_icon)
        // Attaching the player last lets the notification appear with all options above already
        // applied.
        // The previous manager is detached first; its cancel callback must not release the
        // service, which goes on playing through the new manager.
        service.replacingManager = true
        service.notificationManager?.setPlayer(null)
        service.replacingManager = false
        manager.setPlayer(player)
        // Stored so the next run can detach it.
        service.notificationManager = manager
    }

    companion object {

        /**
         * Every manager built here uses this single id, so each replacement posts under the same
         * notification id.
         */
        private const val NOTIFICATION_ID = 500
    }
}
