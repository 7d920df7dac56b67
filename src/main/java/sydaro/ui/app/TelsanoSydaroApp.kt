/*
 * Builds the app's root screen from the view model's flows and the navigation controller's current
 * destination. Two visibility flags are derived from these values, and each one drives one of the
 * two sliding bars in the Scaffold. All collected state then goes into TelsanoSydaroContent. That
 * composable shows one of three things: a profile-update screen, a loading screen, or the main
 * layout. The main layout holds the navigation host, a register bar, collapsed players,
 * full-screen player overlays and a snackbar host, in that drawing order.
 */
package sydaro.ui.app

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.channel.ChannelViewModel
import app.channel.Navigator2
import app.config.CardStyle
import app.navigation2.BaseRoute
import app.navigation2.ChannelRoute
import app.navigation2.DETAIL
import app.navigation2.DetailRoute
import app.navigation2.EpisodeRoute
import app.navigation2.HOME
import app.navigation2.HomeRoute
import app.navigation2.LIVE
import app.navigation2.LiveScreenRoute
import app.navigation2.LoginRoute
import app.navigation2.UserUpdateArgs
import app.navigation2.isBottomBarVisible
import app.util.AppUtils
import com.telsano.sydaro.domain.model.NewUser
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.currentDestinationFlow
import com.telsano.sydaro.ui.base.UiBaseAppState
import com.telsano.sydaro.ui.home.HomeLoading
import com.telsano.sydaro.ui.navigation.TelsanoSydaroNavHost
import com.telsano.sydaro.ui.player.AudioPlayerCollapsedScreen
import com.telsano.sydaro.ui.player.AudioPlayerExpandedScreen
import com.telsano.sydaro.ui.player.CastPlayerCollapsedScreen
import com.telsano.sydaro.ui.player.CastPlayerExpandedScreen
import snackbar.SnackbarHost as TelsanoSydaroSnackbarHost
import com.telsano.sydaro.ui.user.UserRegisterBarScreen
import com.telsano.sydaro.ui.user.UserUpdateScreen
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject

@Composable
internal fun TelsanoSydaroApp(
    controller: NavHostController,
    viewModel: ChannelViewModel,
    cardStyle: CardStyle,
    modifier: Modifier = Modifier,
    navigator: Navigator2 = koinInject(),
) {
    // Collecting into delegated state recomposes this function on every new UiAppState or
    // UiBaseAppState the view model emits.
    val appState by viewModel.uiAppState.collectAsState()
    val baseAppState by viewModel.uiBaseAppState.collectAsState()
    // A null current destination is mapped to HOME, and HOME is also the value used before the
    // flow first emits, so every check below always sees a non-null route.
    val currentDestinationState = controller.currentDestinationFlow()
        .map { it ?: HomeRoute.HOME }
        .collectAsState(HomeRoute.HOME)
    // The State object itself is kept because BarSection takes the State rather than a plain
    // value, and the same holds for userState with TopSection; the delegates are only for local
    // reads.
    val currentDestination by currentDestinationState
    val userState = viewModel.currentUserState.collectAsState()
    val user by userState

    // This needs a prepared app, a destination that shows the bottom bar, and neither player
    // expanded. On a tablet, LIVE and DETAIL are also excluded. For example, on LIVE this is true
    // on a phone but false on a tablet.
    val isPlayerTopBarVisible =
        baseAppState.isAppPrepared &&
                currentDestination.isBottomBarVisible &&
                !appState.isCastPlayerExpandedVisible &&
                !appState.isAudioPlayerExpandedVisible &&
                (!cardStyle.isTypeTablet || (currentDestination != LiveScreenRoute.LIVE && currentDestination != DetailRoute.DETAIL))

    // This is always a subset of the flag above. It becomes true only when the destination is also
    // a ChannelRoute or EpisodeRoute, so HOME never shows this bar.
    val isPlayerBottomBarVisible =
        isPlayerTopBarVisible &&
                (currentDestination is ChannelRoute || currentDestination is EpisodeRoute)

    // systemBarsPadding on the whole Scaffold keeps both bars and the content clear of the status
    // and navigation bars.
    Scaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            AnimatedVisibility(
                visible = isPlayerBottomBarVisible,
                enter = slideInVertically(
                    animationSpec = tween(easing = FastOutSlowInEasing),
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(easing = FastOutSlowInEasing),
                    targetOffsetY = { it }
                )
            ) {
                // The top slot holds the top bar. It enters from a full height below its rest
                // position and leaves the same way.
                TopSection(
                    visible = true,
                    navigator = navigator,
                    castState = viewModel,
                    uiState = userState
                )()
            }
        },
        bottomBar = {
            AnimatedVisibility(
                visible = isPlayerTopBarVisible,
                enter = slideInVertically(
                    animationSpec = tween(easing = FastOutSlowInEasing),
                    initialOffsetY = { -it }
                ),
                exit = slideOutVertically(
                    animationSpec = tween(easing = FastOutSlowInEasing),
                    targetOffsetY = { -it }
                )
            ) {
                // The navigation bar sits in the bottom slot. It enters from a full height above its
                // rest position and leaves upward.
                BarSection(
                    visible = true,
                    navigator = navigator,
                    barState = currentDestinationState
                )()
            }
        },
        content = { padding ->
            TelsanoSydaroContent(
                appState = appState,
                baseAppState = baseAppState,
                currentDestination = currentDestination,
                user = user,
                showRegister = isPlayerTopBarVisible,
                controller = controller,
                navigateToUserRegister = remember(navigator) { NavigationAction(receiver = navigator, kind = 1) },
                paddingValues = padding,
                viewModel = viewModel,
                cardStyle = cardStyle,
            )
        }
    )
}

/**
 * The parameters are already collected values, except for the controller and the view model. The
 * lambda navigateToUserRegister is built once by the caller per navigator.
 */
@Composable
internal fun TelsanoSydaroContent(
    appState: UiAppState,
    baseAppState: UiBaseAppState,
    currentDestination: BaseRoute,
    user: NewUser?,
    showRegister: Boolean,
    controller: NavHostController,
    navigateToUserRegister: () -> Unit,
    paddingValues: PaddingValues,
    viewModel: ChannelViewModel,
    cardStyle: CardStyle,
) {
    // The update-register screen replaces the whole app, navigation host included, while a
    // profile update is pending and until its success marks the app prepared.
    if (baseAppState.shouldUpdateUserProfile && !baseAppState.isAppPrepared) {
        // If a profile update is required but the app is already prepared, the condition fails and
        // the normal layout below is shown.
        UserUpdateScreen(
            args = UserUpdateArgs(
                isUpdateRegister = true,
                onSuccess = viewModel::updateIsAppPrepared
            ),
            modifier = Modifier.fillMaxSize(),
        )
    } else {
        // isAppPrepared gates everything else, including the player overlays, so nothing
        // player-related is drawn during loading.
        if (baseAppState.isAppPrepared) {
            val isTablet = cardStyle.isTypeTablet
            val context = LocalContext.current

            // This call runs on every recomposition of this branch, with automatic updating turned
            // on only for tablet card styles.
            AppUtils.updateStatusBarTextColors(activity = context, autoUpdate = isTablet)

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The Scaffold padding applies only to this Column, so the nav host and the strips
                // below it sit between the bars, while the overlays drawn later in the Box cover
                // the full area.
                Column(
                    modifier = Modifier
                        .matchParentSize()
                        .padding(paddingValues),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The start destination is HOME while there is no live channel and LIVE once
                    // there is one, chosen once a session: a changed start rebuilds the graph and
                    // clears the back stack, so the live channel a login brings keeps HOME and the
                    // screen the login or registration opens next (update-register, result) stays;
                    // a logout goes back to HOME.
                    val startDestinationState = remember {
                        // remember has no keys, so this initial value is computed once for as long
                        // as this branch stays composed.
                        mutableStateOf<BaseRoute>(
                            if (baseAppState.liveChannel == null || user == null)
                                HomeRoute.HOME
                            else
                                LiveScreenRoute.LIVE
                        )
                    }
                    // This write happens during composition on every pass. The default structural
                    // equality means it only invalidates when the value actually changes. After a
                    // logout and a new login, the start stays HOME, because nothing here sets LIVE
                    // again.
                    if (user == null) startDestinationState.value = HomeRoute.HOME
                    val startDestination = startDestinationState.value
                    // With weight 1 and fill false, the nav host takes at most the height left
                    // after the register bar and the collapsed players. Those strips keep their
                    // own size.
                    val modifierColumn = Modifier
                        .fillMaxWidth()
                        .weight(1.0f, false)

                    TelsanoSydaroNavHost(
                        navController = controller,
                        startDestination = startDestination,
                        viewModel = viewModel,
                        windowWidthSize = remember(cardStyle) {
                            // remember keyed on cardStyle rebuilds WindowWidthSize only when the
                            // card style changes, not on each recomposition.
                            with(cardStyle) { WindowWidthSize(listDetail, compact, expanded, medium) }
                        },
                        modifier = modifierColumn
                    )

                    // The register bar needs a logged-out user. On LoginRoute it appears even when
                    // the bars are hidden.
                    if (user == null && (showRegister || currentDestination is LoginRoute))
                        UserRegisterBarScreen(onClick = navigateToUserRegister, modifier = Modifier.fillMaxWidth())

                    // The cast and audio collapsed players are checked independently. When both
                    // flags are set, they stack with cast above audio.
                    if (appState.isCastPlayerCollapsedVisible) {
                        CastPlayerCollapsedScreen(
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    if (appState.isAudioPlayerCollapsedVisible) {
                        AudioPlayerCollapsedScreen(
                            viewModel = viewModel,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                // Because it is drawn after the Column in the Box, the expanded cast player sits
                // on top of the nav host and the collapsed strips, and fills the whole Box.
                if (appState.isCastPlayerExpandedVisible) {
                    // While this overlay is composed, back collapses the cast player instead of
                    // reaching the nav host. The handler goes away once the expanded flag is
                    // cleared.
                    BackHandler(onBack = {
                        viewModel.updateCastPlayerVisible(isCastPlayerCollapsedVisible = true, isCastPlayerExpandedVisible = false)
                    })
                    CastPlayerExpandedScreen(
                        modifier = Modifier
                            .matchParentSize()
                    )
                }

                if (appState.isAudioPlayerExpandedVisible) {
                    // This is the same pattern for audio, with the view model method handling the
                    // switch back to the collapsed state.
                    BackHandler(onBack = viewModel::updateAudioPlayerCollapsedVisible)
                    AudioPlayerExpandedScreen(
                        viewModel = viewModel,
                        modifier = Modifier
                            .matchParentSize()
                    )
                }

                // The snackbar host comes last, so it draws above both overlays. The Scaffold
                // padding plus bottom alignment keeps it above the bottom bar.
                TelsanoSydaroSnackbarHost(
                    viewModel = viewModel,
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )
            }
        } else {
            // Until content is configured, the loading indicator fills the screen.
            HomeLoading(modifier = Modifier.fillMaxSize())
        }
    }
}
