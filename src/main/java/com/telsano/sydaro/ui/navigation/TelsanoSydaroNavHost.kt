/*
 * Builds the app's navigation graph by registering each destination's route, optional arguments
 * and deep links with a Compose NavHost. Most screens come from factory functions that return a
 * composable, which is then invoked with the back stack entry. The shared MainViewModel, the
 * window width size, the injected PlaybackControl and the LiveScreenViewModel flow from the
 * parameters into those factories. A single loadChannel lambda goes to the four browsing screens.
 * A bar start destination is marked selected before the host is created, and the
 * restricted-content route is registered as a dialog rather than a full screen.
 */
package com.telsano.sydaro.ui.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.destination.ConfirmEmailResultDestination
import com.telsano.sydaro.domain.navigation.destination.DialogRestrictedContentDestination
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import com.telsano.sydaro.domain.navigation.destination.FilterDestination
import com.telsano.sydaro.domain.navigation.destination.HelpDestination
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.navigation.destination.LoginDestination
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import com.telsano.sydaro.domain.navigation.destination.PasswordResetDestination
import com.telsano.sydaro.domain.navigation.destination.PasswordSuccessDestination
import com.telsano.sydaro.domain.navigation.destination.PodcastDetailDestination
import com.telsano.sydaro.domain.navigation.destination.PodcastSeeMoreDestination
import com.telsano.sydaro.domain.navigation.destination.PodcastsDestination
import com.telsano.sydaro.domain.navigation.destination.ProgramsDestination
import com.telsano.sydaro.domain.navigation.destination.RadioDetailDestination
import com.telsano.sydaro.domain.navigation.destination.RadiosDestination
import com.telsano.sydaro.domain.navigation.destination.SearchDestination
import com.telsano.sydaro.domain.navigation.destination.SeeMoreDestination
import com.telsano.sydaro.domain.navigation.destination.UserAvatarChooserDestination
import com.telsano.sydaro.domain.navigation.destination.UserChangePasswordDestination
import com.telsano.sydaro.domain.navigation.destination.UserConfigDestination
import com.telsano.sydaro.domain.navigation.destination.UserContactDestination
import com.telsano.sydaro.domain.navigation.destination.UserProfileDestination
import com.telsano.sydaro.domain.navigation.destination.UserRegisterDestination
import com.telsano.sydaro.domain.navigation.destination.UserRegistrationResultDestination
import com.telsano.sydaro.domain.navigation.destination.UserRemoveAccountDestination
import com.telsano.sydaro.domain.navigation.destination.UserSubscriptionBillsHistoryDestination
import com.telsano.sydaro.domain.navigation.destination.UserSubscriptionDestination
import com.telsano.sydaro.domain.navigation.destination.UserUpdateDestination
import com.telsano.sydaro.domain.navigation.destination.WebViewDestination
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.home.live.LiveScreenViewModel
import com.telsano.sydaro.ui.user.PasswordSuccessScreen
import com.telsano.sydaro.util.onViewModelScope
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The start destination arrives as a NavigationDestination rather than a route string so that its
 * type can be checked before use. The model and control parameters default to Koin lookups, so
 * callers normally supply only the first five arguments.
 */
@Composable
fun TelsanoSydaroNavHost(
    navController: NavHostController,
    startDestination: NavigationDestination,
    viewModel: MainViewModel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    model: LiveScreenViewModel = koinViewModel<LiveScreenViewModel>(),
    control: PlaybackControl<*> = koinInject()
) {
    // Built once per composition and handed to Home, Radios, Podcasts and Programs, so every
    // screen starts a channel through the same view-model call. The lambda takes (autoPlay, id)
    // but TelsanoSydaroNavHostLoadChannel receives (id, autoPlay); keep that swap in mind when changing either
    // signature.
    val loadChannel = { autoPlay: Boolean, id: String ->
        viewModel.onViewModelScope {
            // The factory returns a function, which is invoked at once with the receiver and
            // argument that onViewModelScope hands to this block. The trailing Unit makes the
            // lambda's type (Boolean, String) -> Unit whatever onViewModelScope itself returns.
            TelsanoSydaroNavHostLoadChannel(
                id,
                autoPlay
            )(this, it)
        }
        Unit
    }
    // The smart cast keeps the same object, so isSelected is set on the shared destination
    // instance itself, and this runs on every composition of this function. Start destinations
    // that are not BarDestination subtypes are left untouched.
    if (startDestination is NavigationDestination.BarDestination)
        startDestination.isSelected = true
    // Routes are plain strings, so startDestination.route must equal one of the routes registered
    // below; otherwise the graph has no node to start from.
    NavHost(
        navController = navController,
        startDestination = startDestination.route,
        modifier = modifier
    ) {
        // Home, like the Radios, Podcasts and Programs routes below, receives the PlaybackControl
        // and the shared loadChannel lambda in addition to the view model and width. Arguments and
        // deep links come from the destination object, so changes to the route format belong
        // there.
        composable(
            route = HomeDestination.route,
            arguments = HomeDestination.arguments,
            deepLinks = HomeDestination.navDeeplink
        ) {
            BrowserRouteContent(
                control,
                viewModel,
                loadChannel,
                windowWidthSize
            )(it)
        }
        composable(
            route = RadiosDestination.route,
            deepLinks = RadiosDestination.navDeeplink,
            content = { RadiosContent(control, loadChannel, viewModel, windowWidthSize)(it) }
        )
        // Live is the only route given the LiveScreenViewModel. Because model is resolved in this
        // function's composition and not inside the Live entry, the same instance is passed each
        // time the entry is shown, and it is not scoped to that back stack entry.
        composable(
            route = LiveDestination.route,
            arguments = LiveDestination.arguments,
            deepLinks = LiveDestination.navDeeplink,
            content = { LiveContent(viewModel, model, windowWidthSize)(it) }
        )
        composable(
            route = PodcastsDestination.route,
            deepLinks = PodcastsDestination.navDeeplink,
            content = { PodcastContent(control, loadChannel, viewModel, windowWidthSize)(it) }
        )
        composable(
            route = ProgramsDestination.route,
            deepLinks = ProgramsDestination.navDeeplink,
            content = { ProgramContent(control, loadChannel, viewModel, windowWidthSize)(it) }
        )
        composable(
            route = MovieDetailsDestination.route,
            arguments = MovieDetailsDestination.arguments,
            deepLinks = MovieDetailsDestination.navDeeplink
        ) {
            // The third argument is the literal 0 for every MovieDetails entry; no value from the
            // route reaches it here.
            MovieDetailsContent(
                viewModel,
                windowWidthSize,
                0
            )(it)
        }
        // Routes whose content is a ComposableSingletons lambda receive none of this function's
        // parameters. Their content is a fixed value that does not depend on viewModel,
        // windowWidthSize or navController.
        composable(
            route = SearchDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_1
        )
        // The profile factory gets only the view model, while its route arguments and deep links
        // come from UserProfileDestination.
        composable(
            route = UserProfileDestination.route,
            arguments = UserProfileDestination.arguments,
            deepLinks = UserProfileDestination.navDeeplink
        ) { TelsanoSydaroNavHostUserProfile(viewModel)(it) }
        // Login takes no arguments or deep links, so it is reachable only by navigating to its
        // route from inside the app.
        composable(route = LoginDestination.route) { TelsanoSydaroNavHostLogin(viewModel)(it) }
        composable(
            route = UserConfigDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_2
        )
        composable(
            route = UserUpdateDestination.route
        ) { TelsanoSydaroNavHostUserUpdate(viewModel)(it) }
        composable(
            route = UserChangePasswordDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_3
        )
        composable(
            route = UserRemoveAccountDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_4
        )
        // Both subscription routes receive only the width size, not the MainViewModel, unlike most
        // other screens here.
        composable(route = UserSubscriptionBillsHistoryDestination.route) {
            UserSubscriptionBillsHistoryRouteContent(windowWidthSize)(it)
        }
        composable(route = UserSubscriptionDestination.route) {
            UserSubscriptionRouteContent(windowWidthSize)(it)
        }
        composable(
            route = UserAvatarChooserDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_5
        )
        // The radio detail route declares no arguments list, so any values it needs are not typed
        // through NavHost here.
        composable(
            route = RadioDetailDestination.route
        ) {
            RadioDetailRouteContent(viewModel)(it)
        }
        composable(
            route = SeeMoreDestination.route,
            deepLinks = SeeMoreDestination.navDeeplink
        ) {
            SeeMoreRouteContent(viewModel)(it)
        }
        composable(
            route = PodcastSeeMoreDestination.route
        ) {
            PodcastSeeMoreRouteContent(viewModel)(it)
        }
        // Podcast detail is one of the few routes that registers both typed arguments and deep
        // links, so it can be opened from outside the app.
        composable(
            route = PodcastDetailDestination.route,
            arguments = PodcastDetailDestination.arguments,
            deepLinks = PodcastDetailDestination.navDeeplink
        ) {
            PodcastDetailRouteContent(viewModel)(it)
        }
        composable(
            route = PasswordResetDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_6
        )
        composable(
            route = FilterDestination.route,
            content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_7
        )
        composable(route = WebViewDestination.route) { WebViewRouteContent(viewModel)(it) }
        composable(
            route = UserRegistrationResultDestination.route
        ) { UserRegistrationResultRouteContent(viewModel)(it) }
        composable(route = UserRegisterDestination.route, content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_8)
        composable(route = UserContactDestination.route, content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_9)
        // The email confirmation result can be reached by deep link, and its arguments are
        // declared on ConfirmEmailResultDestination.
        composable(
            route = ConfirmEmailResultDestination.route,
            arguments = ConfirmEmailResultDestination.arguments,
            deepLinks = ConfirmEmailResultDestination.navDeeplink
        ) { ConfirmEmailResultRouteContent(viewModel)(it) }
        composable(
            route = PasswordSuccessDestination.route
        ) {
            // This is the only screen built directly instead of through a factory. Its arguments
            // are read from both the entry's Bundle and the view model's savedStateHandle. Because
            // it.arguments is nullable, argsFromSavedState must cope with a null Bundle.
            PasswordSuccessScreen(
                args = PasswordSuccessDestination.argsFromSavedState(it.arguments, viewModel.savedStateHandle),
                modifier = Modifier.fillMaxSize()
            )
        }
        composable(route = HelpDestination.route, content = `ComposableSingletons$TelsanoSydaroNavHostKt`.lambda_10)
        // The error route shares the MainViewModel, so whatever error state it shows comes from
        // that same instance.
        composable(route = ErrorDestination.route) { ErrorContent(viewModel)(it) }
        // Because this route uses dialog instead of composable, it is drawn over the current
        // screen without replacing it. It is the only route given the navController.
        dialog(
            route = DialogRestrictedContentDestination.route,
            content = { DialogContent(navController)(it) }
        )
    }
}
