/*
 * Supplies the player notification with the title, text and large icon of the current media item
 * by looking up the player's item index in the fixed contents list. All three lookups go through
 * withMedia, so an index outside the list or an entry without media yields null, and the title
 * then falls back to the app name.
 */
package com.telsano.sydaro.player.playback

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaybackServiceNotificationAdapter(
    private val appName: String,
    private val contents: List<ContentWithMedia>,
) : PlayerNotificationManager.MediaDescriptionAdapter, KoinComponent {

    /**
     * Resolved lazily from Koin, on the first large icon request.
     */
    private val loadMediaBitmap: LoadBitmapUseCase by inject()

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return withMedia(player.currentMediaItemIndex) { media ->
            media.title
        } ?: appName
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return withMedia(player.currentMediaItemIndex) { media ->
            media.shortDescription
        }
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return null
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback,
    ): Bitmap? {
        // The bitmap is loaded and returned from this call, and a missing image is passed on as an
        // empty string.
        return withMedia(player.currentMediaItemIndex) { media ->
            loadMediaBitmap(media.image.orEmpty())
        }
    }

    private fun <T> withMedia(index: Int, block: (Media) -> T): T? {
        return contents.getOrNull(index)?.media?.run(block)
    }
}
