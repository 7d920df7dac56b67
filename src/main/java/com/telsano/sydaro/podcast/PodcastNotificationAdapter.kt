/*
 * Supplies the player notification with text and artwork for either one song or a playlist,
 * picking the playlist entry by the player's current window index. All artwork is loaded once at
 * construction, so later lookups only read stored bitmaps.
 */
package com.telsano.sydaro.podcast

import android.app.PendingIntent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PodcastNotificationAdapter(
    private val song: Song,
    private val songList: List<Song>,
) : PlayerNotificationManager.MediaDescriptionAdapter, KoinComponent {

    private val loadMediaBitmap: LoadBitmapUseCase by inject()

    /**
     * Positions match songList, or it holds one entry for song when the list is empty; entries may
     * be null.
     */
    private val bitmaps = mutableListOf<Bitmap?>()
    init {
        bitmaps.clear()
        if(songList.isEmpty())
            bitmaps.add(loadMediaBitmap(song.media.image.orEmpty()))
        else
            bitmaps.addAll(
                songList.map { song ->
                    loadMediaBitmap(song.media.image.orEmpty())
                }
            )
    }

    override fun getCurrentContentText(player: Player): String {
        // A window index past the end of songList falls back to song's title.
        return if(songList.isEmpty())
            song.title
        else
            songList.getOrNull(player.currentWindowIndex)?.title ?: song.title
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {

        // The callback is unused, so the icon is only what init stored, or null when the index has
        // no entry.
        return if(songList.isEmpty())
            bitmaps.firstOrNull()
        else
            bitmaps.getOrNull(player.currentWindowIndex)

    }

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return null
    }

    override fun getCurrentContentTitle(player: Player): String {
        // The title is fixed, and the song name goes in the content text instead.
        return "Sydaro"
    }
}
