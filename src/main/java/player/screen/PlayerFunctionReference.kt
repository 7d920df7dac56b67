/*
 * Wraps one of two callbacks as a function object. One prepares playback for a movie on a
 * PlayerPresenter. The other applies a PositionUpdate to a PlaybackCoordinator's playing and
 * waiting flags and its last position. The kind field picks the branch, and the receiver given to
 * the superclass is cast to match, so the receiver must fit the kind or the cast in invoke throws.
 */
package player.screen

import app.coordinator.PlaybackCoordinator
import app.coordinator.PollingLoop
import app.coordinator.PositionUpdate
import app.errors.IllegalStateError
import app.model.Movie
import app.player.Ended
import app.player.Loading
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

// kind 0 targets PlayerPresenter.preparePlaybackService, any other kind handles PlaybackCoordinator position updates
class PlayerFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as PlayerPresenter).preparePlaybackService(p1 as Movie)
            else -> {
                val update = p1 as PositionUpdate
                val coordinator = receiver as PlaybackCoordinator
                val position = update.position
                // branches follow the declaration order of the update type
                when (update.type.ordinal) {
                    // Ordinals 0 and 1 clear both flags and leave lastPosition as it was.
                    0 -> {
                        coordinator.playing = false
                        coordinator.waiting = false
                    }
                    1 -> {
                        coordinator.playing = false
                        coordinator.waiting = false
                    }
                    // Ordinal 2 enters Loading before storing the position, 3 stores it the same
                    // way without a state change, and 4 stores it as waiting but not playing.
                    2 -> {
                        coordinator.transition(Loading, coordinator.state)
                        coordinator.lastPosition = position
                        coordinator.playing = true
                        coordinator.waiting = true
                    }
                    3 -> {
                        coordinator.lastPosition = position
                        coordinator.playing = true
                        coordinator.waiting = true
                    }
                    4 -> {
                        coordinator.lastPosition = position
                        coordinator.playing = false
                        coordinator.waiting = true
                    }
                    // On ordinal 5 the coordinator moves to Ended, and its polling job is
                    // cancelled and replaced by a fresh PollingLoop in the coordinator's own
                    // scope.
                    5 -> {
                        coordinator.lastPosition = position
                        val durationMs = coordinator.timing.durationMs
                        coordinator.transition(Ended(), coordinator.state)
                        coordinator.playing = false
                        coordinator.waiting = true
                        coordinator.pollJob.cancel()
                        coordinator.pollJob = coordinator.scope.launch { PollingLoop(coordinator) }
                    }
                    // Ordinal 6 keeps waiting without storing a position, and any ordinal past 6
                    // throws IllegalStateError.
                    6 -> {
                        coordinator.playing = false
                        coordinator.waiting = true
                    }
                    else -> throw IllegalStateError(0)
                }
            }
        }
    }
}
