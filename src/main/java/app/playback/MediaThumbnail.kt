package app.playback

import android.content.Context
import android.graphics.Bitmap
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.usecase.LoadBitmapUseCase
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Notification artwork of the playback queue. The renamed copies loaded it with a ThumbnailLoader
// (another app's class, left out) into a `thumbnail` field of their Media; the domain Media has no
// such field, so the bitmap is kept here for as long as its Media lives, and it is loaded by the
// ThumbnailLoader's domain twin, LoadBitmapUseCase (its placeholder when the image fails).

private val thumbnails: MutableMap<Media, Bitmap?> = Collections.synchronizedMap(WeakHashMap())

/** The artwork loaded for this media, or null while none is. */
var Media.thumbnail: Bitmap?
    get() = thumbnails[this]
    set(value) {
        thumbnails[this] = value
    }

/** Loads the artwork of [media] on the IO dispatcher; one already loaded is kept. */
@Suppress("UNUSED_PARAMETER")
suspend fun LoadBitmapUseCase.loadThumbnail(context: Context, media: Media) {
    if (media.thumbnail != null) return
    media.thumbnail = withContext(Dispatchers.IO) { invoke(media.image.orEmpty()) }
}

/** Loads the artwork of each item, one after another. */
suspend fun LoadBitmapUseCase.loadThumbnails(items: List<ContentWithMedia>, context: Context) {
    items.forEach { item -> loadThumbnail(context, item.media) }
}
