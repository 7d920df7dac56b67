/*
 * Waits two seconds in the caller's coroutine, then runs ViewCallbackCoroutine with the view and
 * callback on the main dispatcher.
 */
package app.window

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedCallbackTask(private val view: View, private val callback: () -> Unit) {
    suspend fun run() {
        delay(2000)

        withContext(Dispatchers.Main) { ViewCallbackCoroutine(view, callback) }
    }
}
