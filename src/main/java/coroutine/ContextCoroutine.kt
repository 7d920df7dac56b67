/*
 * Runs a two-argument suspend block once as a resumable frame with its own context, passing the
 * stored receiver and itself as the block's continuation.
 */
package coroutine

import app.coroutines.SuspendFrame
import results.ResultHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Continuation<*>, Continuation<Any?>, Any?>,
    private val receiver: Continuation<*>,
) : SuspendFrame(context, completion) {

    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // The label advances before the block runs, so a resumption after the block
                // suspends takes branch 1 and returns the delivered result; a third resumption
                // throws.
                label = 1
                ResultHelper.throwOnFailure(result)
                block(receiver,this)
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
