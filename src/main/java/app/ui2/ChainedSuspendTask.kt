/*
 * Runs three steps in order as one resumable coroutine body: a SortOrder built from config on
 * AppDispatchers.backgroundContext, then firstBlock with the launching scope, then an ImageType
 * built from config on the same background context. label records which step the body is waiting
 * on, so each resume of invokeSuspend continues after the last finished step instead of starting
 * over. invoke must be the entry point, because only create stores the scope in input, which the
 * first step reads.
 */
package app.ui2

import app.cast.Continuation
import app.coroutines.SuspendLambda
import app.dispatch.AppDispatchers
import app.radio.NavigationListener
import app.result.ResultHelper
import app.scope.CoroutineDispatchers
import app.scope.CoroutineLauncher
import app.scope.CoroutineScope
import coroutine.CoroutineSingletons

class ChainedSuspendTask(
    firstBlock: Function2<CoroutineScope, Continuation<Any?>, Any?>,
    private val config: NavigationListener,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private val firstBlock: Function2<CoroutineScope, Continuation<Any?>, Any?> =
        firstBlock
    /**
     * 0 before the first run; 1, 2 and 3 mean waiting on the SortOrder step, firstBlock and the
     * ImageType step; any other value throws.
     */
    private var label = 0
    private var input: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val task =
            ChainedSuspendTask(firstBlock, config, completion)
        task.input = value
        return task
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ChainedSuspendTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val config = config
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val scope = input as CoroutineScope
                val main = CoroutineDispatchers.main
                val backgroundContext = AppDispatchers.backgroundContext
                val originalLambda = SortOrder(config, null)
                // Keeps the scope across the suspension so case 1 can still pass it to firstBlock.
                this.input = scope
                this.label = 1
                if (CoroutineLauncher.withContext(backgroundContext, originalLambda, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
                // The scope is not needed past this call, so input drops it.
                this.input = null
                this.label = 2
                if (firstBlock.invoke(scope, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                val scope2 = input as CoroutineScope
                ResultHelper.throwOnFailure(result)
                this.input = null
                this.label = 2
                if (firstBlock.invoke(scope2, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            2 -> {
                ResultHelper.throwOnFailure(result)
            }
            // Resumed after the ImageType step finished, so nothing is left to run.
            3 -> {
                ResultHelper.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached straight from case 0 or 1 when firstBlock did not suspend, or from case 2 once
        // it resumed.
        val main2 = CoroutineDispatchers.main
        val backgroundContext2 = AppDispatchers.backgroundContext
        val originalLambda2 = ImageType(config, null)
        this.label = 3
        if (CoroutineLauncher.withContext(backgroundContext2, originalLambda2, this) == coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}
