/*
 * Downloads an image URL into a Bitmap on the calling thread. The Context is injected through
 * Koin. When the download throws, or decoding returns null, the placeholder drawable is rendered
 * to a bitmap and returned instead.
 */
package com.telsano.sydaro.domain.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.StrictMode
import androidx.core.content.ContextCompat
import com.telsano.sydaro.domain.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URL

class LoadBitmapUseCase : KoinComponent {

    operator fun invoke(
        image: String,
        placeholder: Int = R.drawable.ic_sydaro_logo_bg_black,
    ): Bitmap? {
        val context: Context by inject()
        // The placeholder bitmap is built on every call, even when the download succeeds.
        val drawable = ContextCompat.getDrawable(context, placeholder)
        val placeholderBitmap = drawable?.let { drawableToBitmap(it) }

        return runCatching {
            // Permits all operations for the calling thread so that the network read is not
            // rejected when it runs on the main thread.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            BitmapFactory.decodeStream(URL(image).openConnection().getInputStream())
        }.getOrNull() ?: placeholderBitmap
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable that holds a bitmap is reused as is. Other drawables get a new 50x50
        // ARGB bitmap, or a 1x1 bitmap when they report no positive intrinsic size.
        val bitmap: Bitmap? = when {
            (drawable is BitmapDrawable && drawable.bitmap != null) -> drawable.bitmap
            else -> {
                if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0)
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                else
                    Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            }
        }

        bitmap?.let {
            val canvas = Canvas(it)
            // Bounds are set to the canvas size so the drawable fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }

        return bitmap
    }
}
