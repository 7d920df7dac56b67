/*
 * Maintains the media session and the player notification for playback, and hands each posted
 * notification to the service to run it in the foreground. Each notify call first tears down the
 * previous session and connector. It then builds a new MediaSessionCompat whose queue and metadata
 * come from the given contents, and connects it to the ExoPlayer. Last, it replaces the
 * PlayerNotificationManager and attaches the player to the new one. A cancelled notification runs
 * the service release callback, except while managers are being swapped.
 */
package com.telsano.sydaro.player.playback

import android.app.Notification
import android.content.Context
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.extension.logException
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaybackServiceNotification(
    private val serviceRelease: () -> Unit,
    private val serviceStartForeground: (notificationId: Int, notification: Notification) -> Unit,
    private val channelId: String = "PLAYBACK_SERVICE",
    private val notificationId: Int = 500
) : PlayerNotificationManager.NotificationListener, KoinComponent {

    private var mediaSession: MediaSessionCompat? = null

    private var mediaSessionConnector: MediaSessionConnector? = null

    private var notificationManager: PlayerNotificationManager? = null

    /**
     * True only while the previous notification manager is being detached, so the cancellation
     * that detaching causes is not taken as a reason to release the service.
     */
    private var detachingPreviousManager = false

    private val loadMediaBitmap: LoadBitmapUseCase by inject()

    /**
     * Runs serviceRelease on every cancellation, whether or not the user dismissed it, except
     * during a manager swap.
     */
    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        if (!detachingPreviousManager) serviceRelease()
    }

    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {
        // Failures from starting the foreground service are logged and swallowed, so this callback
        // does not throw.
        try {
            serviceStartForeground.invoke(notificationId, notification)
        } catch (e: Throwable) {
            val tag = "PlaybackService-onNotificationPosted"
            e.logException(tag)
        }
    }


    fun notify(
        channelTitle: String?,
        content: ContentWithMedia,
        context: Context,
        exoPlayer: ExoPlayer
    ) {
        // Single-item form, in which the queue holds just this content.
        notify(channelTitle, content, listOf(content), context, exoPlayer)
    }

    fun notify(
        channelTitle: String?,
        content: ContentWithMedia,
        contents: List<ContentWithMedia>,
        context: Context,
        exoPlayer: ExoPlayer
    ) {
        // Each call releases the previous session and its connector before building a new one.
        release()
        // content supplies the starting metadata and the fallback queue title, and contents
        // becomes the queue.
        mediaSession = getMediaSession(channelTitle, contents, context, exoPlayer, content.media)

        // content.media.isLive turns off the seek actions. The token of the session just created
        // links the notification to that session.
        buildNotification(
            contents,
            context,
            exoPlayer,
            content.media.isLive,
            checkNotNull(mediaSession).sessionToken
        )
    }

    /**
     * Detaches the player from the connector before releasing the session. Both fields end up
     * null, so a repeated call does nothing more. The notification manager is left in place.
     */
    fun release() {
        mediaSessionConnector?.setPlayer(null)
        mediaSessionConnector = null
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Cancels through NotificationManagerCompat, with channelId as the tag and notificationId as
     * the id.
     */
    fun releaseNotification(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        manager.cancel(channelId, notificationId)
    }

    private fun getMediaSession(
        channelTitle: String?,
        contents: List<ContentWithMedia>,
        context: Context,
        exoPlayer: ExoPlayer,
        media: Media
    ): MediaSessionCompat {
        // channelId doubles as the session tag. The session is made active before the connector is
        // attached.
        return MediaSessionCompat(context, channelId).apply {
            setQueue(toMediaQueue(contents))
            setQueueTitle(channelTitle ?: media.title)
            setMetadata(toMediaMetadata(media))

            isActive = true

            // The field is assigned here as a side effect of building the session, which lets
            // release() detach it later.
            mediaSessionConnector = MediaSessionConnector(this).apply {
                setPlayer(exoPlayer)
                setQueueNavigator(PlaybackServiceQueueNavigator())

                // Metadata follows the player's current index into contents. For example, index 2
                // with three contents picks the third item. An index outside the list gives null
                // media and so empty metadata.
                setMediaMetadataProvider { player ->
                    val currentMedia = contents.getOrNull(player.currentMediaItemIndex)
                    toMediaMetadata(currentMedia?.media)
                }
            }
        }
    }

    private fun buildNotification(
        contents: List<ContentWithMedia>,
        context: Context,
        exoPlayer: ExoPlayer,
        isLive: Boolean,
        sessionToken: MediaSessionCompat.Token
    ) {
        // The old manager is detached inside try/finally, so the flag is cleared even if detaching
        // throws.
        this.notificationManager?.let { previous ->
            detachingPreviousManager = true
            try {
                previous.setPlayer(null)
            } finally {
                detachingPreviousManager = false
            }
        }
        val notificationManager =
            PlayerNotificationManager.Builder(context, notificationId, channelId)
                .setChannelNameResourceId(R.string.notification_name)
                .setNotificationListener(this)
                .setMediaDescriptionAdapter(
                    PlaybackServiceNotificationAdapter(
                        context.getString(R.string.app_name), contents
                    )
                )
                .build()
        this.notificationManager = notificationManager

        // Live media gets no fast-forward or rewind actions.
        val allowsDynamicSeek = isLive.not()

        notificationManager.apply {
            // Next and previous appear only when the queue holds at least two items, so a
            // single-content notify hides them.
            setUseNextAction(contents.size > 1)
            setUsePreviousAction(contents.size > 1)
            setUseFastForwardAction(allowsDynamicSeek)
            setUseRewindAction(allowsDynamicSeek)
            setUseChronometer(false)
            setUsePlayPauseActions(true)
            setUseStopAction(true)
            setMediaSessionToken(sessionToken)

            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setColor(ContextCompat.getColor(context, R.color.token_edit_text_bg_color))
            setColorized(true)
            setSmallIcon(R.drawable.ic_sydaro_logo)

            // The player is attached last, after all options and the session token are set.
            setPlayer(exoPlayer)
        }
    }

    /**
     * Null media gives metadata with no keys set. Otherwise the art bitmap is obtained from the
     * load use case within this call.
     */
    private fun toMediaMetadata(media: Media?): MediaMetadataCompat {
        return MediaMetadataCompat.Builder().apply {
            if (media != null) {
                putBitmap(
                    MediaMetadataCompat.METADATA_KEY_ART,
                    loadMediaBitmap.invoke(media.image.orEmpty())
                )
                putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, media.shortDescription)
                putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, media.shortDescription)
                putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, media.title)
                putText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, media.pid)
                putText(MediaMetadataCompat.METADATA_KEY_TITLE, media.title)
            }
        }.build()
    }

    /**
     * Queue ids are the list positions 0 to n-1, the same indices the metadata provider uses to
     * look up the current item.
     */
    private fun toMediaQueue(contents: List<ContentWithMedia>): List<MediaSessionCompat.QueueItem> {
        return contents.mapIndexed { index, content ->
            MediaSessionCompat.QueueItem(
                MediaDescriptionCompat.Builder().apply {
                    setMediaId(content.media.pid)
                    setSubtitle(content.media.shortDescription)
                    setTitle(content.media.title)
                }.build(), index.toLong()
            )
        }
    }
}
