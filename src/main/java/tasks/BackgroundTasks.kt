package tasks

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * kotlinx launch with its defaults as MainActivity calls it: `launch(context, block, mask)`, bit 1
 * of [mask] meaning "default context". The work (location after the permission is granted) is not
 * tied to the activity and runs off the main thread.
 */
object BackgroundTasks {
    @OptIn(DelicateCoroutinesApi::class)
    fun launch(context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        GlobalScope.launch(if (mask and 1 != 0 || context == null) Dispatchers.IO else context, block = block)
}
