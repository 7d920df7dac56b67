/*
 * Renders a details screen for a channel by passing DetailsScreenContent the view model's state,
 * error state, share, cast-session and tab callbacks, then filling its content slot with a header
 * row, a full description and a trailing spacer. The slot collects uiState itself, so it
 * recomposes when the channel changes and reads the title, image, descriptions and pid from that
 * one snapshot. An analytics screen event goes through the AnalyticsManager, which Koin injects by
 * default, once a channel with a non-empty pid and title is present.
 */
package com.telsano.sydaro.ui.detail.details_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.ui.AsyncImageWithBlur
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey as grey
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.toPx
import com.telsano.sydaro.util.onShareClick
import org.koin.compose.koinInject

/**
 * Callers supply only the callbacks, view model, window size and modifier; the analytics manager
 * comes from Koin unless one is passed in.
 */
@Composable
fun DetailsScreenProgram(
    onMovieClick: (Movie) -> Unit,
    onOptionClick: (String) -> Boolean,
    viewModel: DetailsScreenViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    manager: AnalyticsManager = koinInject()
) {
    val context = LocalContext.current
    val errorState = viewModel.errorState
    val uiState = viewModel.uiState
    DetailsScreenContent(
        context,
        errorState,
        onMovieClick,
        onOptionClick,
        {
            // The lambda reads uiState.value when the share action fires, not during composition,
            // so it shares the pid of whichever channel is current at that moment.
            context.onShareClick(viewModel.uiState.value.channel.pid)
        },
        uiState,
        viewModel::updateCastSession,
        viewModel::updateCurrentTab,
        modifier,
        windowWidthSize,
    ) { innerModifier ->
        val state by viewModel.uiState.collectAsState()
        // The image and the text column share this height so they line up, and it is converted to
        // pixels to ask for an image URL sized to the drawn height.
        val imageHeight = 142.dp
        Row(
            modifier = innerModifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The image is built from a fresh Modifier rather than innerModifier, so it does not
            // pick up the row's padding or the content's inner modifiers.
            AsyncImageWithBlur(
                state.channel.title,
                state.channel.image.getImageUrl(
                    imageHeight.toPx(),
                    Image.Type.Background
                ),
                Modifier
                    .height(imageHeight)
                    .width(104.dp)
                    .clip(shapesMaterialTheme().extraSmall),
            )

            // weight(1f) gives the column whatever width is left after the 104dp image and the
            // 16dp gap, and SpaceBetween pins the title to the top and the short description to
            // the bottom of the 142dp block.
            Column(
                modifier = Modifier
                    .height(imageHeight)
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = state.channel.title,
                    style = typographyMaterialTheme().bodyLarge,
                    color = colorsMaterialTheme().onPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    text = state.channel.shortDescription,
                    style = typographyMaterialTheme().bodyMedium,
                    color = grey,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
            }
        }
        // The full description has no line limit and gets only horizontal padding, so it can grow
        // the screen vertically.
        Text(
            text = state.channel.description,
            modifier = innerModifier.padding(horizontal = 16.dp),
            style = typographyMaterialTheme().bodyLarge,
            color = colorsMaterialTheme().onPrimary,
        )
        Spacer(modifier = innerModifier.height(16.dp))
        // Report the screen view once the channel has been loaded
        LaunchedEffect(key1 = state.channel) {
            // The check skips a channel whose pid or title is empty, so no event is sent for it.
            // The effect restarts whenever state.channel changes, so each new non-empty channel is
            // reported again.
            if (state.channel.pid.isNotEmpty() && state.channel.title.isNotEmpty()) {
                manager.firebaseScreen(
                    MovieDetailsDestination.screenName,
                    state.channel.pid,
                    state.channel.title
                )
            }
        }
    }
}
