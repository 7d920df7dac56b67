/*
 * Waits 500 ms, then runs ViewActionCoroutine on the view using the main dispatcher.
 */
package app.window

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedViewTask(private val view: View) {
    suspend fun run() {
        delay(500)

        withContext(Dispatchers.Main) { ViewActionCoroutine(view) }
    }
}
