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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsHelper
import navigation.NavigationHooks
import app.config.CardStyle
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.carousel.PlayerComponent
import org.koin.compose.koinInject

@Composable
fun DetailsScreenContentDetails(
    content: ApiResponse,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // 16dp above the title and below the description, with 10dp between them, separate this
        // block from its neighbours.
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
            text = content.description(),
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
    autoPlay: Boolean,
    viewModel : DetailsContentViewModel,
    modifier: Modifier,
    analyticsHelper: AnalyticsHelper = koinInject(),
    navigationHooks: NavigationHooks = koinInject(),
    fragment: BaseScreenFragment = navigationHooks.createChannelContent(viewModel.stateHolder.episodeFlow.value.first, viewModel.stateHolder.episodeFlow.value.second)
    ) {
    // collectAsState recomposes this function on every liveState emission, which feeds the player,
    // the details and the effect keys below.
    val liveCombinedLiveContent by viewModel.stateHolder.liveState.collectAsState()
    PlayerComponent(
        autoPlay = autoPlay,
        testParentFragment = fragment,
        liveCombinedLiveContent = liveCombinedLiveContent,
        modifier = modifier,
        isTestPlatform = false
    )
    // The details text is taken from the second half of the same live pair the player receives, so
    // title and description follow the player's content as liveState updates.
    DetailsScreenContentDetails(liveCombinedLiveContent.second, modifier)
    // Keyed on both halves of the live pair, so this effect restarts only when either half
    // changes; recompositions that leave both unchanged do not rerun it.
    LaunchedEffect(liveCombinedLiveContent.first, liveCombinedLiveContent.second) {
        LiveRepository(
            analyticsHelper = analyticsHelper,
            liveCombinedLiveContent = liveCombinedLiveContent
        )
    }
}

@Composable
fun DetailsScreenWithPlayer(
    onMovieClick: ClickHandler<ContentEntryOption, ApiResponse>,
    onOptionClick: ClickHandler<ShareData, Any?>,
    viewModel : DetailsContentViewModel,
    cardStyles: CardStyle,
    modifier: Modifier
) {
    // The player is composed only when the card style is not hidden.
    val isShowingPlayer = !cardStyles.isHidden
    val context = LocalContext.current
    DetailsScreenContent(
        context = context,
        showTopBarWithPlayer = viewModel.state,
        onItemClick = onMovieClick,
        onOptionClick = onOptionClick,
        onShareClick = { handleShareAction(viewModel, context) },
        showDetails = viewModel.stateFlow,
        updateDetails = viewModel::updateCastSession,
        updateTab = viewModel::updateCurrentTab,
        modifier = modifier,
        currentDetails = cardStyles,
        playerCompose = isShowingPlayer,
        createCastContent = { DetailsScreenContent(cardStyles, viewModel) }
    )
}
