/*
 * Hosts the player fragment inside a black Compose box sized by orientation, and prepares the
 * player again whenever the state holds new content or a new counter. The container's update block
 * runs with the fragment as receiver: it stores a release closure, picks the media, and prepares
 * playback only when the source is non-empty. A dispose effect then runs the stored release
 * closure when the composable leaves composition.
 */
package com.telsano.sydaro.ui.component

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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.telsano.sydaro.domain.model.Media
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.domain.model.player.PlayerControls
import com.telsano.sydaro.domain.model.player.UiPlayerState
import com.telsano.sydaro.domain.ui.util.getHeightDpFromDisplayMetrics
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import timber.log.Timber

@Composable
fun PlayerComponent(
    isLandscape: Boolean,
    playerControls: PlayerControls,
    playerState: UiPlayerState,

    /**
     * Passed to prepareContent to decide whether playback starts as soon as new content is prepared.
     */
    playWhenReady: Boolean,
    modifier: Modifier
) {
    val focusRequester = remember {
        FocusRequester()
    }
    // Reassigned inside update to release the player; the dispose effect reads whatever value it
    // holds when it is set up.
    var cleanupFn: () -> Unit = { }
    // Landscape takes its height from the display metrics, while portrait derives it from
    // getWidthDp with a .5625 factor.
    val screenSize = if (isLandscape) {
        getHeightDpFromDisplayMetrics()
    } else {
        getWidthDp(.5625f)
    }

    Box(
        modifier = modifier
            .background(Color.Black)
            .let {
                // Adding 20dp of height and then 20dp of bottom padding keeps the content area at
                // screenSize tall, with a black strip below it.
                if (isLandscape) {
                    it
                        .height(screenSize + 20.dp)
                        .padding(bottom = 20.dp)
                } else {
                    it.height(height = screenSize)
                }
            }
            .focusable()
            .focusTarget()
            .focusRequester(focusRequester),
        contentAlignment = Alignment.Center
    ) {
        TelsanoSydaroFragmentContainer(
            fragment = playerControls,
            modifier = if (isLandscape) {
                // The width is about 1.7777 times the height, so a 360dp height gives a width of
                // about 640dp.
                Modifier
                    .height(screenSize)
                    .width(screenSize * 1.7777f)
            } else {
                Modifier.matchParentSize()
            },
            update = {
                cleanupFn = { runCatching { release() } }
                val content = playerState.content
                val media = if (content is ContentWithMedia) {
                    content.media
                } else {
                    // Content without media falls back to a default Media, so the source check
                    // below always has a value to read.
                    Media()
                }

                // Prepare the content again when a different content is provided, or when the counter
                // changed so that the same content can be replayed
                if ((playerState.content != currentContent() || counter != playerState.counter) && media.source.isNotEmpty()) {
                    // If release or prepare throws, the error is logged and counter keeps its old
                    // value, so a later update with the same state tries again.
                    runCatching {
                        release()
                        prepareContent(
                            playerState.channel,
                            playerState.content,
                            playWhenReady
                        )
                        counter = playerState.counter
                        // Focus is requested only after a successful prepare.
                        focusRequester.requestFocus()
                    }.onFailure { cause ->
                        Timber.tag("PlayerScreen").e(cause)
                    }
                }
            }
        )
    }

    // A constant key sets the effect up once, and recomposition never restarts it.
    DisposableEffect(key1 = true) {
        onDispose(cleanupFn)
    }
}
