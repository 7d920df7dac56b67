package com.telsano.sydaro.ui.detail.details_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey as grey
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.PlayerComponent
import com.telsano.sydaro.util.onShareClickWithShareActivity
import org.koin.compose.koinInject

/**
 * The content branch of DetailsScreen (DetailsScreenType.WithPlayer): the player and the content's
 * title and description above the related list. The content's own episode is shared through the
 * share screen. In landscape the player fills the height, so the top bar is left out.
 */
@Composable
fun DetailsScreenWithPlayer(
    onMovieClick: (Movie) -> Unit,
    onOptionClick: (String) -> Boolean,
    viewModel: DetailsScreenViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    val context = LocalContext.current
    DetailsScreenContent(
        context,
        viewModel.errorState,
        onMovieClick,
        onOptionClick,
        {
            // Read at click time, so the shared episode is the one playing when the button is
            // pressed.
            context.onShareClickWithShareActivity(
                viewModel.uiState.value.channel.pid,
                viewModel.currentStateContent
            )
        },
        viewModel.uiState,
        viewModel::updateCastSession,
        viewModel::updateCurrentTab,
        modifier,
        windowWidthSize,
        showTopBar = !windowWidthSize.isLandscape
    ) { innerModifier ->
        DetailsScreenPlayer(viewModel, windowWidthSize, innerModifier)
    }
}

/**
 * The player fragment the player module provides, fed with the view model's player state, and the
 * playing content's texts below it. The screen view is reported once per channel and content.
 */
@Composable
fun DetailsScreenPlayer(
    viewModel: DetailsScreenViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    manager: AnalyticsManager = koinInject(),
    playerNavigation: PlayerNavigation = koinInject(),
) {
    val playerState by viewModel.uiPlayerState.collectAsState()
    // One player fragment for the life of this screen; new contents are prepared into it.
    val playerControls = remember {
        playerNavigation.playerFragment(viewModel.currentStateChannel, viewModel.currentStateContent)
    }
    PlayerComponent(
        isLandscape = windowWidthSize.isLandscape,
        playerControls = playerControls,
        playerState = playerState,
        playWhenReady = true,
        modifier = modifier
    )
    DetailsScreenContentDetails(playerState.content, modifier)
    LaunchedEffect(playerState.channel, playerState.content) {
        // Nothing is reported for the empty state shown before the content is loaded.
        if (playerState.content.pid.isNotEmpty()) {
            manager.firebaseScreen(
                MovieDetailsDestination.screenName,
                playerState.channel.pid,
                playerState.channel.title,
                playerState.content.pid,
                playerState.content.title
            )
        }
    }
}

@Composable
fun DetailsScreenContentDetails(
    content: Content,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = content.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = colorsMaterialTheme().onPrimary,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typographyMaterialTheme().bodyLarge.copy(fontSize = 18.sp)
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = content.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = grey,
            style = typographyMaterialTheme().bodyMedium.copy(fontSize = 14.sp)
        )
        Spacer(Modifier.height(16.dp))
    }
}
