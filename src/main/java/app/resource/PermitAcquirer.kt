/*
 * Suspends until the coroutine semaphore grants a permit, runs the work interruptibly, and returns
 * its result cast to ResourceResult.
 */
package app.resource

import config.Settings
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import lambdas.MergedLambda

class PermitAcquirer2(scope: Resource, context: Settings, semaphore: Semaphore, handler: ResourceHandler) {
    val scope: Resource = scope

    val context: Settings = context

    val semaphore: Semaphore = semaphore

    val handler: ResourceHandler = handler

    suspend fun acquire(): ResourceResult {
        semaphore.acquire()
        try {
            // Runs the work while holding a permit; cancellation interrupts it.
            return runInterruptible(block = MergedLambda(this, 16)) as ResourceResult
        } finally {
            // Because this is in finally, the permit comes back whether the work returns, throws
            // or is cancelled.
            semaphore.release()
        }
    }

}
