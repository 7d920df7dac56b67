package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx launch with its defaults as the app's start calls it: `launch(context, block, mask)`,
 * where bit 1 of [mask] means "default context" and bit 2 "default start". The job is not tied to
 * any screen, so it runs in the process-wide scope.
 */
object CoroutineLauncher {
    @OptIn(DelicateCoroutinesApi::class)
    fun launch(context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        GlobalScope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
