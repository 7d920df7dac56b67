/*
 * Collects observer.flow into a CollectorAdapter built from the observer, as a resumable coroutine
 * body that VideoCollector launches on each start. label 0 starts the collection; label 1 means
 * collect suspended and has now resumed, so the body ends with Unit.
 */
package app.ui2

import app.cast.Continuation
import app.collect.CollectorAdapter
import app.coroutines.SuspendLambda
import app.result.ResultHelper
import app.scope.CoroutineScope
import coroutine.CoroutineSingletons

class FlowCollectTask(
    private val observer: VideoCollector,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // The scope argument is ignored; only the observer is carried into each fresh task.
        return FlowCollectTask(observer, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FlowCollectTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val videoCollector = observer
                val obj = videoCollector.flow
                val collectorAdapter =
                    CollectorAdapter(videoCollector, 4)
                this.label = 1
                // If collect finishes without suspending, the when falls through and the body
                // returns Unit at once.
                if (obj.collect(collectorAdapter, this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                ResultHelper.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
