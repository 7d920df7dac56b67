package background

import image.BlurredBitmap

/** Receives a loaded background image with its blurred copy, or null when there is no bitmap. */
fun interface BackgroundCallback {
    operator fun invoke(bitmap: BlurredBitmap?)
}
