/*
 * Hides an overlay layout after a delay, postponing while the screen is still seeking.
 */
package com.telsano.sydaro.player.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun hideOverlayAfterDelay(screen: PlayerScreen, layout: ConstraintLayout) {
    delay(5_000)
    // Seeking is rechecked only every five seconds, so the overlay can stay up to five seconds
    // after seeking ends.
    while (screen.isSeeking) delay(5_000)
    // The visibility change is switched to the main thread whatever dispatcher the caller runs on.
    withContext(Dispatchers.Main) { layout.visibility = View.GONE }
}
