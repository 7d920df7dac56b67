/*
 * Builds the Compose details screen for a movie or program. DetailsScreen chooses a layout from
 * the destination's screen type, gives it a favorite-toggle callback backed by the view model, and
 * starts the initial load. DetailsScreenContent stacks an optional top bar, caller-supplied inner
 * content, a tabbed list of related contents and an error watcher inside one vertically scrolling
 * column. Each "StateFull" wrapper collects a StateFlow and passes plain values to a stateless
 * composable. Back, favorite, cast and share actions travel up through callbacks from the top bar
 * to whoever built the screen.
 */
package com.telsano.sydaro.ui.detail.details_screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.extension.onBackPressed
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey as grey
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.CarouselContentHorizontalItem
import com.telsano.sydaro.ui.component.MediaRouteButton
import com.telsano.sydaro.ui.detail.details_screen.UiDetailsState.DetailsScreenTab
import com.telsano.sydaro.ui.home.HomeLoading
import com.telsano.sydaro.util.FavoriteDialogButton
import com.telsano.sydaro.util.onViewModelScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import app.ui.details.DetailsScreenWithPlayer
import org.koin.compose.koinInject

/**
 * The navigation and view model parameters default to Koin instances. By default a related-movie
 * click goes to the navigation handler, together with the channel from the args.
 */
@Composable
fun DetailsScreen(
    args: MovieDetailsDestination.Args,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    navigation: MainNavigation = koinInject(),
    viewModel: DetailsScreenViewModel = koinViewModel(),
    detailsScreenOnMovieClick: (Channel, Movie) -> Unit = navigation::detailsScreenOnMovieClick
) {
    // Launches updateFavorite on the view model scope, then returns the inverse of isFavorite as
    // read right after that launch. For example, with isFavorite false the callback returns true.
    val onOptionClick: (String) -> Boolean = { optionType ->
        viewModel.onViewModelScope { updateFavorite(optionType) }
        !viewModel.uiState.value.isFavorite
    }
    // Any screen type other than Program and WithPlayer renders nothing and starts no load.
    when (args.screenType) {
        MainNavigation.DetailsScreenType.Program -> {
            DetailsScreenProgram(
                { detailsScreenOnMovieClick(args.channel, it) },
                onOptionClick,
                viewModel,
                windowWidthSize,
                modifier
            )
            // Keyed on a constant, so it runs once while this branch stays in composition and does
            // not restart when args change. The IfInitial loader decides whether any work is
            // needed.
            LaunchedEffect(true) { viewModel.onViewModelScope { loadProgramDetailsIfInitial(args) } }
        }

        MainNavigation.DetailsScreenType.WithPlayer -> {
            DetailsScreenWithPlayer(
                { detailsScreenOnMovieClick(args.channel, it) },
                onOptionClick,
                viewModel,
                windowWidthSize,
                modifier
            )
            // Keyed on the args: another movie opened from this screen reuses its entry (single
            // top), and is loaded when it differs from the one loaded.
            LaunchedEffect(args) { viewModel.onViewModelScope { loadContentDetailsIfInitial(args) } }
        }

        else -> {}
    }
}

/**
 * The whole column scrolls as one unit, so the related items below are composed eagerly by plain
 * loops rather than lazily. innerContent gets a full-width modifier painted with the theme
 * background.
 */
@Composable
fun DetailsScreenContent(
    context: Context,
    errorState: StateFlow<ErrorState>,
    onMovieClick: (Movie) -> Unit,
    onOptionClick: (String) -> Boolean,
    onShareClick: () -> Unit,
    uiState: StateFlow<UiDetailsState>,
    updateCastSession: (Boolean) -> Unit,
    updateCurrentTab: (DetailsScreenTab) -> Unit,
    modifier: Modifier,
    windowWidthSize: WindowWidthSize,
    showTopBar: Boolean = true,
    innerContent: @Composable (Modifier) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorsMaterialTheme().background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When false, the column starts directly with innerContent.
        if (showTopBar) {
            DetailsScreenTopBarStateFull(
                { context.onBackPressed() },
                onOptionClick,
                onShareClick,
                updateCastSession,
                uiState,
                Modifier.fillMaxWidth()
            )
        }
        innerContent(Modifier.fillMaxWidth().background(colorsMaterialTheme().background))
        // Collects uiState on its own, so a change to the related contents or the current tab
        // updates only this part of the column.
        DetailsScreenRelatedContentsListStateFull(
            onMovieClick,
            updateCurrentTab,
            uiState,
            windowWidthSize,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
        // The toast lambda runs during composition of DetailsScreenError whenever the collected
        // state is FavoritesError.
        DetailsScreenErrorStateFull(errorState) {
            Toast.makeText(
                context,
                R.string.details_screen_favorites_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

/**
 * Fixed at 48dp high. The back area takes all the leftover width, which pushes the menu icons to
 * the end of the row at their own width.
 */
@Composable
fun DetailsScreenTopBar(
    isChannelFavorite: Boolean,
    isFavorite: Boolean,
    isMovieFavorite: Boolean,
    onBackPressed: () -> Unit,
    onOptionClick: (String) -> Boolean,
    onShareClick: () -> Unit,
    updateCastSession: (Boolean) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .background(colorsMaterialTheme().background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        DetailsScreenTopBarBack(onBackPressed, Modifier.weight(1f))
        DetailsScreenTopBarMenuIcons(
            isChannelFavorite,
            isFavorite,
            isMovieFavorite,
            onOptionClick,
            onShareClick,
            updateCastSession,
            Modifier
        )
    }
}

/**
 * Collects the details state and forwards only the three favorite flags, so the stateless top bar
 * never touches the flow.
 */
@Composable
fun DetailsScreenTopBarStateFull(
    onBackPressed: () -> Unit,
    onOptionClick: (String) -> Boolean,
    onShareClick: () -> Unit,
    updateCastSession: (Boolean) -> Unit,
    state: StateFlow<UiDetailsState>,
    modifier: Modifier,
) {
    val uiState by state.collectAsState()
    DetailsScreenTopBar(
        uiState.isChannelFavorite,
        uiState.isFavorite,
        uiState.isMovieFavorite,
        onBackPressed,
        onOptionClick,
        onShareClick,
        updateCastSession,
        modifier
    )
}

/**
 * One string serves as both the icon's content description and the visible label. The icon and the
 * label both call onBackPressed, so either one is a back target.
 */
@Composable
fun DetailsScreenTopBarBack(
    onBackPressed: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(12.dp))
        val back = stringResource(id = R.string.back)
        IconButton(onClick = onBackPressed) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = back,
                modifier = Modifier.size(32.dp),
                tint = colorsMaterialTheme().secondary
            )
        }
        Spacer(Modifier.width(4.dp))
        Text(
            text = back,
            modifier = Modifier.clickable { onBackPressed() },
            color = grey,
            style = typographyMaterialTheme().labelMedium,
        )
    }
}

/**
 * Shows, in order, the cast route button, the favorite button (a classic Android view) and the
 * share button, each 32dp or an icon button.
 */
@Composable
fun DetailsScreenTopBarMenuIcons(
    isChannelFavorite: Boolean,
    isFavorite: Boolean,
    isMovieFavorite: Boolean,
    onOptionClick: (String) -> Boolean,
    onShareClick: () -> Unit,
    updateCastSession: (Boolean) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MediaRouteButton(
            updateCastSession,
            Modifier.size(32.dp)
                .testTag("DetailsScreen.DetailsScreenTopBarMenuIcons.MediaRouteButton")
        )
        Spacer(Modifier.width(16.dp))
        // The factory runs once and builds the view with the onOptionClick from that first
        // composition. The update block runs after creation and again whenever isFavorite,
        // isChannelFavorite or isMovieFavorite change, pushing them into the view.
        AndroidView(
            factory = { context ->
                FavoriteDialogButton(context, onOptionClick = onOptionClick).apply {
                    setChannelCheckBoxText("episode")
                }
            },
            modifier = Modifier.size(32.dp)
                .testTag("DetailsScreen.DetailsScreenTopBarMenuIcons.FavoriteDialogButton"),
            update = {
                it.updateFavoriteButton(isFavorite)
                it.setCheckBoxChecks(
                    isChannelFavorite,
                    isMovieFavorite
                )
            }
        )
        Spacer(Modifier.width(8.dp))
        IconButton(onClick = onShareClick) {
            ShareIcon()
        }
    }
}

/**
 * A tab button appears only when its list is non-empty. Both buttons use weight 1f, so a single
 * visible tab spans the full width and two split it evenly.
 */
@Composable
fun DetailsScreenTabs(
    currentTab: DetailsScreenTab,
    hasRelatedContentsFull: Boolean,
    hasRelatedContentsShorts: Boolean,
    updateCurrentTab: (DetailsScreenTab) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .background(colorsMaterialTheme().background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The lambda ignores the tab passed to it and always selects ContentFull. The
        // ContentShorts lambda below works the same way.
        if (hasRelatedContentsFull) DetailsScreenDetailTab(
            currentTab,
            { updateCurrentTab(DetailsScreenTab.ContentFull) },
            tab = DetailsScreenTab.ContentFull,
            Modifier.weight(1f)
        )
        if (hasRelatedContentsShorts) DetailsScreenDetailTab(
            currentTab,
            { updateCurrentTab(DetailsScreenTab.ContentShorts) },
            tab = DetailsScreenTab.ContentShorts,
            Modifier.weight(1f)
        )
    }
}

/**
 * The selected tab gets the secondary text color and a 2dp underline, and any other tab gets white
 * text and no underline.
 */
@Composable
fun DetailsScreenDetailTab(
    currentTab: DetailsScreenTab,
    onSelectTab: (DetailsScreenTab) -> Unit,
    tab: DetailsScreenTab,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        )
        // Clicking the tab that is already selected does nothing, so updateCurrentTab only sees
        // real changes.
        Button(
            onClick = { if (tab != currentTab) onSelectTab(tab) },
            shape = RectangleShape,
            colors = colors
        ) {
            val textColor =
                if (tab == currentTab) colorsMaterialTheme().secondary else Color.White
            val style = typographyMaterialTheme().bodyMedium.copy(
                fontSize = 14.sp
            )
            Text(
                stringResource(id = tab.text),
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                textAlign = TextAlign.Center,
                style = style
            )
        }
        if (tab == currentTab) Divider(
            modifier = Modifier.fillMaxWidth()
                .testTag("DetailsScreen.DetailsScreenDetailTab.Underline"),
            thickness = 2.dp,
            color = colorsMaterialTheme().secondary
        )
    }
}

/**
 * Emits straight into the parent column with no container of its own, so the tabs, items, loader
 * and trailing spacer stack in DetailsScreenContent's Column.
 */
@Composable
fun DetailsScreenRelatedContentsList(
    onMovieClick: (Movie) -> Unit,
    updateCurrentTab: (DetailsScreenTab) -> Unit,
    uiState: UiDetailsState,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    DetailsScreenTabs(
        uiState.currentTab,
        uiState.relatedContentsFull.isNotEmpty(),
        uiState.relatedContentsShorts.isNotEmpty(),
        updateCurrentTab,
        Modifier.fillMaxWidth()
    )

    // Only the list for the current tab is drawn. If that list is empty, nothing appears here, and
    // DetailsScreenTabs also hides that tab's button.
    if (uiState.currentTab == DetailsScreenTab.ContentFull) {
        for (content in uiState.relatedContentsFull) {
            // Each item is preceded by a 16dp gap. The caller's modifier, with its 16dp horizontal
            // padding, is applied to every item.
            Spacer(Modifier.height(16.dp))
            CarouselContentHorizontalItem(
                content = content,
                { onMovieClick(content) },
                windowWidthSize,
                withFormattedDate = true,
                withShortDescription = false,
                modifier
            )
        }
    }

    if (uiState.currentTab == DetailsScreenTab.ContentShorts) {
        for (content in uiState.relatedContentsShorts) {
            Spacer(Modifier.height(16.dp))
            CarouselContentHorizontalItem(
                content = content,
                { onMovieClick(content) },
                windowWidthSize,
                withFormattedDate = true,
                withShortDescription = false,
                modifier
            )
        }
    }

    // The loader appears below any items already shown, so the list and the loader can be visible
    // together.
    if (uiState.relatedContentsIsLoading) {
        HomeLoading(Modifier.fillMaxWidth())
    }

    // A closing 16dp gap always follows, even with no items.
    Spacer(Modifier.height(16.dp))
}

/**
 * Collects the details state so the stateless list receives a plain UiDetailsState snapshot on
 * each emission.
 */
@Composable
fun DetailsScreenRelatedContentsListStateFull(
    onMovieClick: (Movie) -> Unit,
    updateCurrentTab: (DetailsScreenTab) -> Unit,
    state: StateFlow<UiDetailsState>,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier
) {
    val uiState by state.collectAsState()
    DetailsScreenRelatedContentsList(onMovieClick, updateCurrentTab, uiState, windowWidthSize, modifier)
}

/**
 * Nothing renders no UI and makes no call. FavoritesError calls showToastError directly during
 * composition rather than in an effect, so the call repeats on every recomposition while that
 * state holds.
 */
@Composable
fun DetailsScreenError(
    errorState: ErrorState,
    showToastError: () -> Unit,
) {
    when (errorState) {
        ErrorState.Nothing -> Unit
        ErrorState.FavoritesError -> {
            showToastError()
        }
    }
}

/**
 * Collects the error flow; each new value recomposes DetailsScreenError with it.
 */
@Composable
fun DetailsScreenErrorStateFull(
    state: StateFlow<ErrorState>,
    showToastError: () -> Unit
) {
    val errorState by state.collectAsState()
    DetailsScreenError(errorState, showToastError)
}
