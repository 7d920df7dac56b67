/*
 * Same two-step state machine as ContextCoroutine, but on a restricted frame without its own
 * coroutine context.
 */
package coroutine

import app.coroutines.RestrictedSuspendFrame
import results.ResultHelper
import kotlin.coroutines.Continuation

internal class ReceiverCoroutine(
    completion: Continuation<Any?>,
    private val receiver: Continuation<*>,
    private val block: Function2<Continuation<*>, Continuation<Any?>, Any?>,
) : RestrictedSuspendFrame(completion) {

    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                // A failed result is rethrown before the block starts, so an exceptional first
                // resumption never runs it.
                ResultHelper.throwOnFailure(result)
                block(receiver, this)
            }

            1 -> {
                label = 2
                ResultHelper.throwOnFailure(result)
                result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
