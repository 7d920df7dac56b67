/*
 * Supplies the notification's title, text and large icon from a single Media for
 * PlayerNotificationManager. The bitmap is fetched once at construction through the injected use
 * case, with a null image passed as an empty string. No content intent is given, so tapping the
 * notification opens nothing.
 */
package com.telsano.sydaro.playback

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlaybackServiceNotificationAdapter(
    private val media: Media
) : PlayerNotificationManager.MediaDescriptionAdapter,
    KoinComponent {

    private val loadMediaBitmap: LoadBitmapUseCase by inject()
    private val bitmap = loadMediaBitmap(media.image.orEmpty())

    override fun getCurrentContentTitle(player: Player) =
        media.title

    override fun getCurrentContentText(player: Player) =
        media.shortDescription

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ) = bitmap

    override fun createCurrentContentIntent(player: Player): PendingIntent? = null
}
