/*
 * Embeds the view-based expanded audio player in Compose, building AudioPlayerExpanded from an
 * inflated binding and injected dependencies.
 */
package com.telsano.sydaro.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.databinding.DaltaRioExpandedBinding
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.ui.TelsanoSydaroBindingContainer
import org.koin.compose.koinInject

/**
 * Both dependencies default to instances resolved through Koin's koinInject.
 */
@Composable
fun AudioPlayerExpandedScreen(
    viewModel: MainViewModel,
    modifier: Modifier,
    legacyUserRepository: UserRepository.LegacyCompat = koinInject(),
    playbackControl: PlaybackControl<*> = koinInject()
) {
    // Coroutines launched on this scope are cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The factory passes the inflated binding, its context, the scope and the view model to
    // AudioPlayerExpanded.
    TelsanoSydaroBindingContainer(
        inflate = DaltaRioExpandedBinding::inflate,
        modifier = modifier,
        factory = { binding, context ->
            AudioPlayerExpanded(
                context,
                binding,
                legacyUserRepository,
                playbackControl,
                coroutineScope,
                viewModel,
            )
        }
    )
}
