/*
 * Produces bitmap thumbnails for media. Each image is loaded on the IO dispatcher and scaled to a
 * size chosen from the media's ratio. When no bitmap results, it falls back to a rasterized app
 * drawable. loadThumbnails handles the items one after another.
 */
package app.live.channel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.model.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import tv.sbs.freeing.R

class ThumbnailLoader : KoinComponent {
    /**
     * Returns a BitmapDrawable's own bitmap directly. Any other drawable is drawn onto a new
     * bitmap of its intrinsic size, using 88 for a side that reports zero or less.
     */
    suspend fun drawToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }

        val bitmap = withContext(Dispatchers.IO) {
            createBitmap(
                width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 88,
                height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 88,
            )
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    suspend fun loadThumbnail(
        context: Context,
        media: Media,
    ) {
        // Once a thumbnail is set, repeat calls for that media do nothing.
        if (media.thumbnail != null) {
            return
        }

        media.thumbnail = withContext(Dispatchers.IO) {
            // Audio gets a width of 88; media wider than 16:9 gets 480, and anything else gets
            // 320. The height follows the ratio, so a ratio of 2.0 gives 480x240.
            val nativeWidth: Int = if (media.isAudio) 88 else { if (media.ratio > 16f / 9f) 480 else 320 }
            val nativeHeight: Int = nativeWidth.toFloat().div(media.ratio).toInt()
            ((get<KoilProvider>()
                .koilK(context)
                .builder
                .data(media.image)
                .build()
                .load()
                .drawableNoFade
                .dryRun
                .getOrNull()
                ?.image as? BitmapImage)
                ?.bitmap
                ?.scale(width = nativeWidth, height = nativeHeight, filter = true))
        } ?: ContextCompat.getDrawable(context, R.drawable.app_ic_tab_back)?.let {
            // This branch runs when the load yields no bitmap; if the drawable is also missing,
            // the thumbnail stays null.
            drawToBitmap(drawable = it)
        }
    }

    suspend fun loadThumbnails(
        items: List<ApiResponse>,
        context: Context,
    ) {
        items.forEach { item ->
            loadThumbnail(
                context = context,
                media = item.media,
            )
        }
    }
}
