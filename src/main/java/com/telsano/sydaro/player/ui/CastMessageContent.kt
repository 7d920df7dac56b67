/*
 * Wraps a friendly name so that invoking it from Compose renders the cast message with a default
 * Modifier.
 */
package com.telsano.sydaro.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.player.ui.component.PlayerCastMessage

internal class CastMessageContent(val friendlyName: String) {
    @Composable
    operator fun invoke() = PlayerCastMessage(friendlyName, Modifier)
}
