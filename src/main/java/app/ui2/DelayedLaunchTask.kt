/*
 * Waits delayMillis through CoroutineLauncher.delay, then runs block wrapped in a
 * DetailsScreenLayout on AppDispatchers.backgroundContext, as one resumable coroutine body. label
 * is 0 before starting, 1 while waiting on the delay and 2 while waiting on the background run; a
 * resume in state 2 ends with Unit.
 */
package app.ui2

import app.cast.Continuation
import app.coroutines.SuspendLambda
import app.dispatch.AppDispatchers
import app.result.ResultHelper
import app.scope.CoroutineDispatchers
import app.scope.CoroutineLauncher
import app.scope.CoroutineScope
import coroutine.CoroutineSingletons

class DelayedLaunchTask(
    private val delayMillis: Long,
    private val block: Function0<Unit>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // Holds no scope, so the value passed in is not kept; each call gives a fresh task at
        // label 0.
        return DelayedLaunchTask(delayMillis, block, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as DelayedLaunchTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                this.label = 1
                if (CoroutineLauncher.delay(delayMillis, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultHelper.throwOnFailure(result)
            }
            2 -> {
                ResultHelper.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached from case 0 when the delay did not suspend, or from case 1 when it resumed, so
        // block runs only after the wait is over.
        val main = CoroutineDispatchers.main
        val backgroundContext = AppDispatchers.backgroundContext
        val originalLambda = DetailsScreenLayout(this.block, null)
        this.label = 2
        if (CoroutineLauncher.withContext(backgroundContext, originalLambda, this) == coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}
