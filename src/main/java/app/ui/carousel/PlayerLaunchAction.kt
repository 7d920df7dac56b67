/*
 * Starts playback of a target episode on a player screen fragment when it is not already the
 * current one. Before any check, it stores a new SnackbarDismissAdapter for that fragment in the
 * shared ref, so the holder of the ref gets it even when nothing else happens.
 */
package app.ui.carousel

import androidx.compose.ui.focus.FocusRequester
import app.auth.Analytics2
import app.lambda.SnackbarDismissAdapter
import app.model.EpisodeState
import app.search.BaseScreenFragment
import app.auth.x_2
import kotlin.jvm.internal.Ref

class PlayerLaunchAction(
    val ref: Ref.ObjectRef<Any?>,
    val target: EpisodeState,
    val _autoPlay: Boolean,
    val focusRequester: FocusRequester,
) : Function1<BaseScreenFragment, Unit> {
    override fun invoke(playerScreenFragment: BaseScreenFragment) {
        ref.element =
            SnackbarDismissAdapter(
                playerScreenFragment,
                10,
            )
        val itemState = target
        // Nothing is played when the target's playable already equals the current one or its
        // stream URL is empty.
        if (itemState.playable != playerScreenFragment.currentPlayable()) {
            val playable = itemState.playable
            val showId = playable
            if (playable.metadata().streamUrl.length > 0) {
                // A throw from resetPlayback, play or requestFocus lands in onFailure, which
                // passes "PlayerScreen" to trackScreen and calls x_2.h.
                runCatching {
                    playerScreenFragment.resetPlayback()
                    playerScreenFragment.play(
                        itemState.group,
                        showId,
                        _autoPlay,
                    )
                    focusRequester.requestFocus()
                }.onFailure { throwable: Throwable ->
                    Analytics2.instance.trackScreen("PlayerScreen")
                    x_2.h()
                }
            }
        }
    }
}
