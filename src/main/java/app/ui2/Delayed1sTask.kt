/*
 * Coroutine body that waits one second and then runs ImmediateActionTask, built from the given
 * action, on the main dispatcher.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class Delayed1sTask(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the scope within that second means the action never
        // runs.
        delay(1000L)
        withContext(
            context = Dispatchers.Main,
            block = ImmediateActionTask(action)
        )
    }
}
