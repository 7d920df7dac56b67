/*
 * Runs block once with the launching scope as a resumable coroutine body. invoke builds a fresh
 * task through create, which stores the scope in input, then starts it at label 0; label 1 means
 * block suspended and has resumed, so the body just ends with Unit.
 */
package app.ui2

import app.cast.Continuation
import app.coroutines.SuspendLambda
import app.result.ResultHelper
import app.scope.CoroutineScope
import coroutine.CoroutineSingletons

class SuspendInvokeTask(
    block: Function2<CoroutineScope, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private val block: Function2<CoroutineScope, Continuation<Any?>, Any?> = block
    private var label = 0
    /**
     * Set only by create; a task run without going through invoke fails the CoroutineScope cast in
     * case 0.
     */
    private var input: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val task = SuspendInvokeTask(block, completion)
        task.input = value
        return task
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as SuspendInvokeTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val scope = input as CoroutineScope
                this.label = 1
                if (block.invoke(scope, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultHelper.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when block returns without suspending.
        return Unit
    }
}
