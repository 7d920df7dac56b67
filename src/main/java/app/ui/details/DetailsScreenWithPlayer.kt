/*
 * Composables for a details screen that plays content and shows its text. DetailsScreenPlayer
 * collects the view model's player state and passes each new value to both PlayerComponent and the
 * title-and-description column, so the player and the text show the same content. It also logs a
 * screen view whenever the channel or content changes. DetailsScreenWithPlayer passes the view
 * model's state, its update methods and the caller's callbacks to the shared DetailsScreenContent
 * layout.
 */
package app.ui.details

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
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import app.theme.AppColors
import app.theme.AppTypography
import com.telsano.sydaro.ui.component.PlayerComponent
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.player.PlayerControls
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreenContent
import com.telsano.sydaro.ui.detail.details_screen.DetailsScreenViewModel
import com.telsano.sydaro.util.onShareClickWithShareActivity
import org.koin.compose.koinInject

/**
 * Lays out the title and description at the top of the column with 16dp side padding. The title is
 * capped at two lines and ends in an ellipsis, while the description can wrap to any length.
 */
@Composable
fun DetailsScreenContentDetails(
    content: Content,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = content.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppColors.currentColors().onPrimary,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.currentTypography().bodyLarge.copy(fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = content.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppColors.textSecondary,
            style = AppTypography.currentTypography().bodyMedium.copy(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun DetailsScreenPlayer(
    isLandscape: Boolean,
    viewModel : DetailsScreenViewModel,
    modifier: Modifier,
    analyticsHelper: AnalyticsManager = koinInject(),
    navigationHooks: PlayerNavigation = koinInject(),
    // One player fragment for the life of this screen (the container places only the first): later contents are
    // prepared into it, and a recomposition creates none.
    fragment: PlayerControls = remember { navigationHooks.playerFragment(viewModel.currentStateChannel, viewModel.currentStateContent) }
    ) {
    // collectAsState recomposes this function on each new player state, and the player and the
    // text details below both read this same value.
    val liveCombinedLiveContent by viewModel.uiPlayerState.collectAsState()
    // With playWhenReady set to true, playback starts as soon as the player is prepared, without a
    // tap.
    PlayerComponent(
        isLandscape = isLandscape,
        playerControls = fragment,
        playerState = liveCombinedLiveContent,
        modifier = modifier,
        playWhenReady = true
    )
    // The caller's modifier is applied to both the player and this column, so any size or padding
    // it carries affects each of them.
    DetailsScreenContentDetails(liveCombinedLiveContent.content, modifier)
    // The effect restarts only when the channel or content key changes by equality. A
    // recomposition with the same pair logs nothing again, while switching to new content on the
    // same channel logs once more.
    LaunchedEffect(liveCombinedLiveContent.channel, liveCombinedLiveContent.content) {
        // Nothing is reported for the empty state shown before the content is loaded.
        if (liveCombinedLiveContent.content.pid.isNotEmpty()) {
            analyticsHelper.firebaseScreen(
                MovieDetailsDestination.screenName,
                liveCombinedLiveContent.channel.pid,
                liveCombinedLiveContent.channel.title,
                liveCombinedLiveContent.content.pid,
                liveCombinedLiveContent.content.title
            )
        }
    }
}

@Composable
fun DetailsScreenWithPlayer(
    onMovieClick: (Movie) -> Unit,
    onOptionClick: (String) -> Boolean,
    viewModel : DetailsScreenViewModel,
    cardStyles: WindowWidthSize,
    modifier: Modifier
) {
    // The top bar is shown above the player only when the window is not landscape.
    val isShowingPlayer = !cardStyles.isLandscape
    val context = LocalContext.current
    DetailsScreenContent(
        context = context,
        errorState = viewModel.errorState,
        onMovieClick = onMovieClick,
        onOptionClick = onOptionClick,
        onShareClick = { context.onShareClickWithShareActivity(viewModel.uiState.value.channel.pid, viewModel.currentStateContent) },
        uiState = viewModel.uiState,
        updateCastSession = viewModel::updateCastSession,
        updateCurrentTab = viewModel::updateCurrentTab,
        modifier = modifier,
        windowWidthSize = cardStyles,
        showTopBar = isShowingPlayer,
        innerContent = { app.ui.details.DetailsScreenContent(cardStyles, viewModel)(it) }
    )
}
