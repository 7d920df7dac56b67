/*
 * Builds the live-TV screen as one scrolling column: a player with a now-playing line, an ad slot,
 * and two tabs that switch between a live contents list and an EPG view. LiveScreen takes two
 * StateFlows from LiveScreenViewModel and passes them down without collecting them, so each child
 * collects only the flow it needs. Player controls come from the injected PlayerNavigation, built
 * for the view model's current channel and content. Channel loading starts from an effect keyed on
 * the route's pid and title, after the deep-link pid has been stored on the view model.
 */
package app.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import com.telsano.sydaro.ui.component.AdView
import com.telsano.sydaro.ui.component.PlayerComponent
import app.navigation2.LiveScreenArgs
import app.navigation2.LiveScreenRoute
import app.navigation2.LIVE
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import app.channel.Navigator2
import com.telsano.sydaro.domain.model.Content
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.currentShapes
import com.telsano.sydaro.domain.model.player.PlayerControls
import com.telsano.sydaro.domain.model.player.UiPlayerState
import com.telsano.sydaro.domain.navigation.PlayerNavigation
import com.telsano.sydaro.ui.home.live.LiveScreenEpg
import com.telsano.sydaro.ui.home.live.LiveScreenLiveContents as liveContents
import com.telsano.sydaro.ui.home.live.LiveScreenViewModel
import com.telsano.sydaro.ui.home.live.UiLiveState
import com.telsano.sydaro.ui.home.live.epgTabText
import com.telsano.sydaro.ui.home.live.nowTabText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun LiveScreen(
    args: LiveScreenArgs,
    viewModel: LiveScreenViewModel,
    cardStyle: WindowWidthSize,
    modifier: Modifier = Modifier,
    navigationHooks: PlayerNavigation = koinInject()
) {
    // Lets the live route ask this screen to reload.
    val scope = rememberCoroutineScope()
    // Assigned on every recomposition, so the route always holds a lambda that uses this
    // composition's scope and view model; an earlier assignment is simply replaced.
    LiveScreenRoute.LIVE.onReselected = {
        scope.launch { viewModel.reload(scope) }
    }

    // Built from the channel and content current at this composition, and rebuilt on every
    // recomposition of this screen.
    val content: PlayerControls = navigationHooks.playerFragment(
        viewModel.currentStateChannel,
        viewModel.currentStateContent,
    )

    // Neither flow is collected here, so their emissions recompose only the children that collect
    // them, not this whole screen.
    val uiPlayerState = viewModel.uiPlayerState
    val uiLiveState = viewModel.uiLiveState

    // The player, ad and tab content all sit in this one column, so they scroll together as a
    // single page.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.currentColors.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The window's landscape flag is passed as isLive, and LiveScreenPlayer forwards it to
        // PlayerComponent as isLandscape.
        LiveScreenPlayer(
            isLive = cardStyle.isLandscape,
            playerControls = content,
            screenTitle = args.screenTitle,
            uiPlayerState = uiPlayerState,
            modifier = Modifier.fillMaxWidth()
        )
        LiveScreenAdView(
            uiLiveState = uiLiveState,
            modifier = Modifier.fillMaxWidth()
        )
        // The view model's loadEPG and onContentClick are passed as method references, so the tabs
        // can trigger loading and content selection without holding the view model.
        LiveScreenTabs(
            loadEPG = viewModel::loadEPG,
            onContentClick = viewModel::onContentClick,
            uiLiveState = uiLiveState,
            uiPlayerState = uiPlayerState,
            cardStyle = cardStyle,
            modifier = Modifier.fillMaxWidth()
        )
    }

    // Runs on first composition and again whenever pid or screenTitle changes; Compose cancels the
    // previous run before starting a new one.
    LaunchedEffect(key1 = args.pid, key2 = args.screenTitle) {
        // Stored before loadLiveChannels is called, so the deep-link pid is already in place when
        // loading begins.
        viewModel.deeplinkLivePid = args.pid
        // Receives the effect's own scope, which Compose cancels when either key changes or the
        // screen leaves composition.
        viewModel.loadLiveChannels(this)
    }
}

@Composable
fun LiveScreenAdView(
    uiLiveState: StateFlow<UiLiveState>,
    modifier: Modifier = Modifier
) {
    // Recomposes the ad view on every UiLiveState emission, though it reads only the channel's ad
    // unit.
    val state by uiLiveState.collectAsState()
    // Only the current channel's adUnit is read, so the ad view changes when the selected channel
    // changes.
    AdView(
        adUnit = state.channel.adUnit,
        modifier = modifier.padding(bottom = 8.dp)
    )
}

/**
 * Emits the title and the now-playing row as two siblings with no container of their own, so they
 * stack inside the caller's Column; the caller's modifier is applied to both.
 */
@Composable
fun LiveScreenDescription(
    content: Content,
    screenTitle: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = content.title,
        modifier = modifier.padding(start = 16.dp, top = 8.dp),
        color = AppColors.currentColors.onPrimary,
        fontWeight = FontWeight.SemiBold,
        style = AppTypography.currentTypography.titleSmall
    )

    // spacedBy(4.dp) plus the label's 4.dp end padding leaves 8.dp between the label and the dot,
    // and 4.dp between the dot and the title.
    Row(
        modifier = modifier.padding(start = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.streams_screen_now_playing_text),
            modifier = Modifier.padding(end = 4.dp),
            color = AppColors.currentColors.onPrimary,
            style = AppTypography.currentTypography.bodyMedium
        )
        // An 8.dp square clipped with a 4.dp corner radius, which is half its side, so it is drawn
        // as a circle.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(AppColors.currentColors.secondary)
        )
        Text(
            text = screenTitle,
            color = AppColors.currentColors.onPrimary,
            style = AppTypography.currentTypography.bodyMedium
        )
    }
}

/**
 * isLive chooses between the live and non-live strings for both texts, and it also controls
 * whether the back button appears.
 */
@Composable
fun LiveScreenEmptyView(
    isLive: Boolean,
    modifier: Modifier = Modifier,
    navigator: Navigator2 = koinInject()
) {
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_library_play),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = AppColors.currentColors.secondary
        )
        Text(
            text = stringResource(
                id = if (isLive) R.string.empty_live_title_text
                else R.string.empty_other_title_text
            ),
            modifier = Modifier.padding(top = 30.dp),
            color = AppColors.currentColors.onPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTypography.currentTypography.titleLarge
        )
        Text(
            text = stringResource(
                id = if (isLive) R.string.empty_live_text
                else R.string.empty_other_text
            ),
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            color = AppColors.currentColors.onPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.currentTypography.labelMedium
        )
        // The button is shown only in the non-live case; it calls navigateUp on the injected
        // Navigator2.
        if (!isLive) {
            TextButton(
                onClick = { navigator.navigateUp() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = currentShapes.extraSmall,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.currentColors.secondary
                )
            ) {
                Text(text = stringResource(R.string.empty_other_button_text))
            }
        }
    }
}

/**
 * Collects the player state and feeds it to PlayerComponent and, optionally, to the description
 * below it; it also logs a screen event for each channel and content pair.
 */
@Composable
fun LiveScreenPlayer(
    isLive: Boolean,
    playerControls: PlayerControls,
    screenTitle: String,
    uiPlayerState: StateFlow<UiPlayerState>,
    modifier: Modifier = Modifier,
    analytics: AnalyticsManager = koinInject(),
    showDescription: Boolean = true,
    showControls: Boolean = true
) {
    val state by uiPlayerState.collectAsState()
    // The screen name always comes from the live route's title resource, whatever screenTitle is
    // passed in.
    val screenName = stringResource(id = LiveScreenRoute.LIVE.title)

    // The caller's modifier is given to both PlayerComponent and LiveScreenDescription, so both
    // receive the same width constraint.
    PlayerComponent(
        isLandscape = isLive,
        playerControls = playerControls,
        playerState = state,
        playWhenReady = state.playWhenReady,
        modifier = modifier
    )
    // When showDescription is false, only the player is shown and the title and now-playing row
    // are left out.
    if (showDescription) {
        LiveScreenDescription(
            content = state.content,
            screenTitle = screenTitle,
            modifier = modifier
        )
    }

    // Logs once per distinct channel and content pair. Other changes to the episode state, such as
    // player updates, do not log again.
    LaunchedEffect(key1 = state.channel, key2 = state.content) {
        // Sends the channel and content pid and title to analytics, together with the route's
        // screen name.
        analytics.firebaseScreen(screenName, state.channel.pid, state.channel.title, state.content.pid, state.content.title)
    }
}

/**
 * Tab selection is local UI state; the content under the tab row is swapped by index rather than
 * kept in a pager.
 */
@Composable
fun LiveScreenTabs(
    loadEPG: (CoroutineScope) -> Unit,
    onContentClick: (Content) -> Unit,
    uiLiveState: StateFlow<UiLiveState>,
    uiPlayerState: StateFlow<UiPlayerState>,
    cardStyle: WindowWidthSize,
    modifier: Modifier = Modifier
) {
    // Held with remember, so selection starts at 0, the now tab, whenever this composable enters
    // composition, and it is not kept across activity recreation.
    var selectedTab by remember { mutableIntStateOf(0) }

    // selectedTab is only ever set to 0 or 1, matching the two tabs, so tabPositions[selectedTab]
    // stays in range; divider = {} removes the row's default divider line.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = modifier,
        containerColor = AppColors.currentColors.background,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                color = AppColors.currentColors.secondary
            )
        },
        divider = {},
        tabs = {
            Tab(
                selected = selectedTab == 0,
                onClick = { selectedTab = 0 },
                content = nowTabText
            )
            Tab(
                selected = selectedTab == 1,
                onClick = { selectedTab = 1 },
                content = epgTabText
            )
        }
    )

    // Only the selected tab's content is composed; switching tabs removes the other one from
    // composition.
    if (selectedTab == 0) {
        // liveContents is the import alias for LiveScreenLiveContents; it receives both flows
        // because it reads the live state and the player state.
        liveContents(
            onContentClick = onContentClick,
            uiLiveState = uiLiveState,
            uiPlayerState = uiPlayerState,
            windowWidthSize = cardStyle,
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
    } else {
        // The EPG view receives loadEPG and decides itself when to call it with a scope; it reads
        // only the live state.
        LiveScreenEpg(
            loadEPG = loadEPG,
            uiLiveState = uiLiveState,
            modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
    }
}
