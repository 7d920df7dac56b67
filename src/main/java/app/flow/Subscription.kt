/*
 * Removes this handle's entry from a SharedFlowImpl ring buffer on dispose, under the buffer's
 * lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharedFlowImpl

class Subscription(
    val buffer: SharedFlowImpl<*>,
    val index: Long,
    val value: Any?,
    val continuation: l6.l_2
) : DisposableHandle {
    override fun dispose() {
        synchronized(buffer) {
            if (index < buffer.head) return
            // The slot is index masked by size minus 1, which needs a power-of-two size: size 8
            // and index 13 give slot 5.
            if (buffer.buffer!![index.toInt() and (buffer.buffer!!.size - 1)] !== this) return
            buffer.buffer!![index.toInt() and (buffer.buffer!!.size - 1)] = NO_VALUE
            buffer.cleanupTailLocked()
        }
    }
}
