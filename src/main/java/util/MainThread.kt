package util

import android.os.Handler
import android.os.Looper

/**
 * Runs work later on the main thread (the Taboola retry posts its fetch here after five seconds).
 */
object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(delayMillis: Long, action: () -> Any?) {
        handler.postDelayed({ action() }, delayMillis)
    }
}
