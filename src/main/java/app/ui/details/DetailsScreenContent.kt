package app.ui.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config.CardStyle

class DetailsScreenContent internal constructor(
    private val playerConfig: CardStyle,
    private val viewModel: DetailsViewModel
) {
    /**
     * Always renders the player with no details and no fullscreen or logout handlers, passing only
     * the configured style and the shared view model.
     */
    @Composable
    operator fun invoke(innerModifier: Modifier) {
        DetailsScreenPlayer(
            playerConfig = playerConfig.value,
            details = null,
            viewModel = viewModel,
            innerModifier = innerModifier,
            onFullscreenClick = null,
            onLogout = null
        )
    }
}
