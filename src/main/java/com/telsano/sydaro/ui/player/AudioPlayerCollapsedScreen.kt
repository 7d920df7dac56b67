/*
 * Hosts the collapsed player's view binding inside Compose. TelsanoSydaroBindingContainer inflates
 * DaltaRioCollapsedBinding, and the factory wraps it in an AudioPlayerCollapsed. Unless a caller
 * passes one, the PlaybackControl is taken from Koin.
 */
package com.telsano.sydaro.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.databinding.DaltaRioCollapsedBinding
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.ui.TelsanoSydaroBindingContainer
import org.koin.compose.koinInject

@Composable
fun AudioPlayerCollapsedScreen(
    viewModel: MainViewModel,
    modifier: Modifier,
    control: PlaybackControl<*> = koinInject()
) {
    // This scope is cancelled when the composable leaves composition, which also ends the
    // uiAppState collection launched in factory.
    val coroutineScope = rememberCoroutineScope()
    TelsanoSydaroBindingContainer(
        inflate = DaltaRioCollapsedBinding::inflate,
        factory = { binding: DaltaRioCollapsedBinding, _ ->
            AudioPlayerCollapsed(binding, control, coroutineScope, viewModel)
        },
        modifier = modifier,
    )
}
