/*
 * Runs one task chosen by kind on the single value and returns its result, or null for tasks that
 * produce none. Kind 1 is set up by the secondary constructor. It holds the view through a
 * WeakReference and returns a Base64 JPEG string, or an empty string when the view is gone or has
 * zero width or height. Any kind other than 0 to 3 treats value as a CacheEditor and trims it
 * under that editor's lock.
 */
package app.workers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

import app.cache.CacheEditor
import app.streams.StreamDecoder
import app.streams.StreamSource
import app.streams.StreamWrapper

/**
 * Multi-variant [Callable]: the [kind] discriminator selects which task runs on [value].
 */
class ValueCallable(
    val value: Any?,
    val kind: Int,
) : Callable<Any?> {

    /**
     * Creates a callable that renders [view] into a Base64-encoded JPEG snapshot.
     */
    constructor(view: View) : this(WeakReference(view), 1)

    /**
     * No branch catches anything, so any exception from the decoder, the view or the cache editor
     * reaches the caller.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                (value as RunnableTask).run()
                return null
            }
            1 -> {
                // get() returns null once the view has been collected, and that falls through to
                // the empty-string result.
                val view = (value as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // Low-quality snapshot of the view, encoded without line breaks.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val outputStream = ByteArrayOutputStream()
                    // Quality 10 is on JPEG's 0 to 100 scale. For example, a 100 by 50 view gives
                    // an RGB_565 bitmap of 10,000 bytes at two bytes per pixel before compression.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream)
                    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                }
                return ""
            }
            2 -> {
                return StreamDecoder.decode(value as ByteArrayInputStream, null)
            }
            3 -> {
                return StreamWrapper(value as StreamSource)
            }
            else -> {
                // Locking the editor itself serializes this cleanup with any other code that
                // synchronizes on the same object.
                synchronized(value as CacheEditor) {
                    // Only trims while the cache is open; rebuilds when required.
                    if ((value as CacheEditor).writer != null) {
                        (value as CacheEditor).trimToSize()
                        // operationCount is reset only when a rebuild ran; a trim alone leaves it
                        // unchanged.
                        if ((value as CacheEditor).needsRebuild()) {
                            (value as CacheEditor).rebuild()
                            (value as CacheEditor).operationCount = 0
                        }
                    }
                }
                // Returns null whether or not any work was done, including when writer is null.
                return null
            }
        }
    }
}
