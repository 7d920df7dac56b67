/*
 * Loads images with Coil and can blur them. imageRequest enqueues a request and reports the result
 * to the caller's onError or onSuccess. imageRequestBlurTarget builds an onSuccess callback that
 * turns the loaded drawable into an ImageWithBlur.
 */
package com.telsano.sydaro.domain.ui.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.google.android.renderscript.Toolkit

fun Context.imageRequest(
    url: String?,
    onError: (Drawable?) -> Unit,
    onSuccess: (Drawable) -> Unit
) {
    Coil.imageLoader(this).enqueue(
        ImageRequest.Builder(this)
            .data(url)
            .allowHardware(false)
            .target(
                object : Target {
                    // Nothing is shown while loading, and any placeholder is ignored.
                    override fun onStart(
                        placeholder: Drawable?
                    ) { }

                    override fun onError(
                        error: Drawable?
                    ) {
                        onError(error)
                    }

                    override fun onSuccess(
                        result: Drawable
                    ) {
                        onSuccess(result)
                    }
                }
            )
            .build()
    )
}

fun imageRequestBlurTarget(
    onResult: (ImageWithBlur?) -> Unit
): (Drawable) -> Unit {
    return {
            response ->
        val bitmap = (response as? BitmapDrawable)?.bitmap
        if (bitmap == null) {
            onResult(null)
        } else {
            // A failed blur still delivers the original bitmap
            val actualBlur = runCatching {
                Toolkit.blur(bitmap, radius = 25)
            }.getOrNull()
            onResult(ImageWithBlur(bitmap, actualBlur))
        }
    }
}
