/*
 * Maps an integer action id to one operation on a PlayerScreen, so a single class serves as
 * several no-argument callbacks; results other than the activity owner are Unit.
 */
package app.player2

import android.view.View
import app.lifecycle.ActivityOwners

class PlayerActionLambda(
    private val actionId: Int,
    private val playerScreen: PlayerScreen,
) : () -> Any? {
    override fun invoke(): Any? = when (actionId) {
        0 -> ActivityOwners.ownerOf(playerScreen.activity)
        1 -> {
            playerScreen.updateControls()
            Unit
        }
        2 -> {
            playerScreen.updateControls()
            Unit
        }
        3 -> ActivityOwners.ownerOf(playerScreen.activity)
        4 -> ActivityOwners.ownerOf(playerScreen.activity)
        5 -> ActivityOwners.ownerOf(playerScreen.activity)
        6 -> {
            playerScreen.binding.loadingContainer.visibility = View.GONE
            Unit
        }
        7 -> {
            playerScreen.handleBack()
            Unit
        }
        else -> {
            // PlayerEventLambda reads keepOverlay: it skips progress and pause updates, and the
            // next Loaded event clears it.
            playerScreen.keepOverlay = true
            Unit
        }
    }
}
