/*
 * Stores a composable lambda that renders the player's restricted-content message with no extra
 * modifiers.
 */
package com.telsano.sydaro.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.player.ui.component.PlayerRestrictedContentMessage

internal val playerRestrictedContentMessageLambda: @Composable () -> Unit = {
    PlayerRestrictedContentMessage(modifier = Modifier)
}
