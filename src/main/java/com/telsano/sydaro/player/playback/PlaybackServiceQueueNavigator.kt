/*
 * Maps media session queue commands straight onto player seeks, using the media item index as the
 * queue item id both when reporting the active item and when skipping to one.
 */
package com.telsano.sydaro.player.playback

import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class PlaybackServiceQueueNavigator : MediaSessionConnector.QueueNavigator {

    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        return PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
    }

    override fun onTimelineChanged(player: Player) {}

    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?,
    ): Boolean {
        // Returning false leaves every custom command unhandled.
        return false
    }

    override fun onSkipToPrevious(player: Player) {
        player.seekToPrevious()
    }

    override fun onSkipToQueueItem(player: Player, id: Long) {
        // Id 2 seeks to the third media item, at position 0 ms.
        player.seekTo(id.toInt(), 0)
    }

    override fun onSkipToNext(player: Player) {
        player.seekToNext()
    }

    override fun getActiveQueueItemId(player: Player?): Long {
        // With no player, the active id is reported as 0.
        return player?.currentMediaItemIndex?.toLong() ?: 0L
    }
}
