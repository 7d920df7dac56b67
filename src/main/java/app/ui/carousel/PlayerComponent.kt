/*
 * Lays out a black, focusable player area and places the player view inside it. The area is either
 * the display's height or a ratio-based height. One FocusRequester and one holder for a click
 * lambda are created once and remembered. Both go to the PlayerLaunchAction given to PlayerHost.
 * The same holder also goes to the dispose callback, so the launch action and the disposal step
 * share one lambda slot.
 */
package app.ui.carousel

import android.util.DisplayMetrics
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import callback.ClickLambda
import config.aspectRatioHeight
import effect.OnDisposeCallback
import player.PlayerControls
import player.PlayerState
import playerview.PlayerHost
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

@Composable
fun PlayerComponent(
    isFullScreenHeight: Boolean,
    playerControls: PlayerControls,
    playerState: PlayerState,
    autoFocus: Boolean,
    modifier: Modifier
) {
    val focusRequester = remember { FocusRequester() }
    val onClick = Ref.ObjectRef<() -> Unit>()
    onClick.element = remember { ClickLambda(10) }

    // Full-screen mode takes the display height in dp, otherwise a 9:16 height
    val height: Dp = if (isFullScreenHeight) {
        val displayMetrics: DisplayMetrics = LocalContext.current.resources.displayMetrics
        (displayMetrics.heightPixels / displayMetrics.density).roundToInt().dp
    } else aspectRatioHeight(0.5625f)

    val focusModifier =
        modifier.background(Color.Black).then(
            if (isFullScreenHeight) {
                Modifier
                    .height(height + 20.dp)
                    .padding(bottom = 20.dp)
            } else {
                Modifier.height(height)
            }
        )
            .focusable()
            .focusTarget()
            .focusRequester(focusRequester)

    Box(
        modifier = focusModifier,
        contentAlignment = Alignment.Center,
    ) {
        PlayerHost(
            playerControls = playerControls,
            modifier = if (isFullScreenHeight) {
                Modifier
                    .height(height)
                    .width(height * 1.7777f)
            } else Modifier
                .matchParentSize(),
            playerEvent = PlayerLaunchAction(
                ref = onClick,
                target = playerState,
                _autoPlay = autoFocus,
                focusRequester = focusRequester
            ),
        )
    }

    // The constant key means the effect starts once, when the component enters composition. It is
    // not restarted when the parameters change.
    DisposableEffect(
        key1 = true,
        effect = OnDisposeCallback(
            requester = onClick,
            result = 3,
        )
    )
}
