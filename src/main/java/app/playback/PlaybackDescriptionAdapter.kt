/*
 * Supplies the media notification's title, text and large icon from the media item list. Each
 * value comes from the item at the player's current media item index.
 */
package app.playback

import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager
import app.api.ApiResponse
import app.di2.Di
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class PlaybackDescriptionAdapter(
    private val fallbackTitle: String,
    private val mediaItems: List<ApiResponse>
) : PlayerNotificationManager.MediaDescriptionAdapter, KoinComponent {

    /**
     * An index past the list, or a missing media or title, falls back to fallbackTitle.
     */
    override fun getCurrentContentTitle(player: Player): CharSequence {
        return mediaItems.getOrNull(player.currentMediaItemIndex)
            ?.media
            ?.title
            ?: fallbackTitle
    }

    /**
     * No tap intent is attached to the notification.
     */
    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return null
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return mediaItems.getOrNull(player.currentMediaItemIndex)
            ?.media
            ?.shortDescription
    }

    /**
     * Returns the thumbnail at once or null; the callback is never used, so no icon arrives later.
     */
    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        return mediaItems.getOrNull(player.currentMediaItemIndex)
            ?.media
            ?.thumbnail
    }

    override fun getKoin(): Koin = Di.koin()
}
