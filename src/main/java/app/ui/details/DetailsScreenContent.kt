package app.ui.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreenViewModel
class DetailsScreenContent internal constructor(
    private val playerConfig: WindowWidthSize,
    private val viewModel: DetailsScreenViewModel
) {
    /**
     * Always renders the player with its default analytics, navigation and fragment, passing only
     * the window's orientation and the shared view model.
     */
    @Composable
    operator fun invoke(innerModifier: Modifier) {
        DetailsScreenPlayer(
            isLandscape = playerConfig.isLandscape,
            viewModel = viewModel,
            modifier = innerModifier
        )
    }
}
