/*
 * Starts the playback notification in three steps. It loads the current item's thumbnail, installs
 * the notification on the main thread, then loads thumbnails for the whole list.
 */
package app.playback

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import app.api.ApiResponse
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaybackStartJob(
        private val service: PlaybackService,
        private val context: Context,
        private val player: ExoPlayer,
        private val mediaItems: List<ApiResponse>,
        private val content: ApiResponse
) {

    suspend fun run() {
        // The loader comes from the service's shared lazy, so the Koin lookup happens once per
        // service.
        val thumbnailLoader by service.lazyService

        (thumbnailLoader as LoadBitmapUseCase).loadThumbnail(context, content.media)

        withContext(Dispatchers.Main) {
            PlaybackNotificationJob(service, context, player, mediaItems, content).run()
        }

        (thumbnailLoader as LoadBitmapUseCase).loadThumbnails(mediaItems, context)
    }
}
