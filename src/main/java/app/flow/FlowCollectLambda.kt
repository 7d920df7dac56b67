/*
 * Runs the upstream collection for a shared flow under a SharingStarted strategy. Eagerly collects
 * at once, and Lazily waits for one subscriber and then never stops. Any other strategy turns
 * subscriber counts into commands that CollectLambda applies.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/** Collects [source] into [target] according to the sharing strategy [state]. */
class FlowCollectLambda(
    val state: SharingStarted,
    val source: Flow<Any?>,
    val target: MutableSharedFlow<Any?>,
    val threshold: Float?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (state === SharingStarted.Eagerly) {
            source.collect(target)
            return
        }
        if (state !== SharingStarted.Lazily) {
            // distinctUntilChanged keeps a repeated START from restarting collection, and
            // collectLatest cancels the running command when a new one arrives, so STOP ends an
            // active collect.
            state.command(target.subscriptionCount)
                .distinctUntilChanged()
                .collectLatest(CollectLambda(source, target, threshold))
            return
        }
        // Lazily: wait for the first subscriber, then collect
        target.subscriptionCount.first { it > 0 }
        source.collect(target)
    }
}
