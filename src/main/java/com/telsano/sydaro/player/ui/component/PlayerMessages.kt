package com.telsano.sydaro.player.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R

/** Covers the player while the content plays on a cast device, naming that device. */
@Composable
fun PlayerCastMessage(friendlyName: String, modifier: Modifier = Modifier) {
    PlayerMessage(stringResource(R.string.player_cast_message, friendlyName), modifier)
}

/** Covers the player when the content is restricted to subscribers. */
@Composable
fun PlayerRestrictedContentMessage(modifier: Modifier = Modifier) {
    PlayerMessage(stringResource(R.string.player_restricted_content_message), modifier)
}

@Composable
private fun PlayerMessage(message: String, modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = message,
            color = Color.White,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(16.dp),
        )
    }
}
