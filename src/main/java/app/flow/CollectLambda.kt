/*
 * Applies one SharingCommand from the subscription-driven strategy in FlowCollectLambda to target.
 * START pipes source into target, STOP does nothing, and a reset either clears the replay cache or
 * emits threshold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand

/** Applies one sharing command to [target]: start collecting [source], stop, or reset the replay cache. */
class CollectLambda(
    val source: Flow<Any?>,
    val target: MutableSharedFlow<Any?>,
    val threshold: Float?,
) : suspend (SharingCommand) -> Unit {

    override suspend fun invoke(value: SharingCommand) {
        when (value) {
            // source.collect(target) suspends until source completes; collectLatest in
            // FlowCollectLambda cancels it when the next command arrives.
            SharingCommand.START -> source.collect(target)
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // threshold is compared by identity with the NO_VALUE sentinel; any other value,
                // null included, is emitted in place of clearing the replay cache.
                if ((threshold as Any?) === NO_VALUE) {
                    target.resetReplayCache()
                } else {
                    target.tryEmit(threshold)
                }
            }
        }
    }
}
