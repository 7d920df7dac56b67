package image

import android.graphics.Bitmap

/** A background image and its blurred copy; [blurred] is null when blurring failed. */
data class BlurredBitmap(val original: Bitmap, val blurred: Bitmap?)
