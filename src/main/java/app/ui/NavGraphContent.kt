/*
 * Builds the Navigation Compose graph as function objects that can be run wherever a
 * NavGraphBuilder lambda is expected. HomePagesNavGraphContent adds one destination per browse
 * page, while NavGraphContent registers the fixed destinations, some with deep links, plus one
 * dialog. Both classes only pass dependencies through. The ChannelViewModel, onNavigate callback
 * and cardStyle given to a builder reach every route content that takes them, so those screens
 * share the same instances. Nothing navigates here: the routes become reachable only after invoke
 * has run on a NavGraphBuilder.
 */
package app.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink
import app.channel.ChannelNavigator
import app.channel.ChannelViewModel
import app.common.AppTheme
import app.config.CardStyle
import app.model.BrowseChannelPage
import app.navigation.AccountSettingsRouteContent
import app.navigation.ChannelSeeMoreRoute
import app.navigation.DeepLinkSpec
import app.navigation.ErrorRoute
import app.navigation.FeedScreenRoute
import app.navigation.HomeRouteContent
import app.navigation.HomeScreenRoute
import app.navigation.LoginRouteContent
import app.navigation.NavGraphSingletons
import app.navigation.PasswordSuccessRoute
import app.navigation.PathRoute
import app.navigation.PidRouteContent
import app.navigation.PodcastRoute
import app.navigation.PodcastSeeMoreRoute
import app.navigation.ProgramRouteContent
import app.navigation.RadioDetailRoute
import app.navigation.RegistrationResultRoute
import app.navigation.RestrictedContentDialogRoute
import app.navigation.SearchRouteContent
import app.navigation.SectionRouteContent
import app.navigation.UserUpdateRouteContent
import app.navigation.VerifyTokenRoute
import app.navigation.WebViewRoute
import app.navigation2.ChannelRoute
import app.navigation2.ConfirmEmailResultRoute
import app.navigation2.ErrorRouteNav
import app.navigation2.FilterRoute
import app.navigation2.HelpRoute
import app.navigation2.HomeRoute
import app.navigation2.LiveScreenRoute
import app.navigation2.LoginRoute
import app.navigation2.PasswordResetRoute
import app.navigation2.PodcastDetailRoute
import app.navigation2.ProgramRoute
import app.navigation2.RestrictedContentRoute
import app.navigation2.SearchResultRoute
import app.navigation2.SearchRoute
import app.navigation2.SectionRoute
import app.navigation2.SeeMoreRoute
import app.navigation2.UserAvatarChooserRoute
import app.navigation2.UserChangePasswordRoute
import app.navigation2.UserConfigRoute
import app.navigation2.UserContactRoute
import app.navigation2.UserProfileRoute
import app.navigation2.UserRegisterRoute
import app.navigation2.UserRegistrationResultRoute
import app.navigation2.UserRemoveAccountRoute
import app.navigation2.UserSubscriptionBillsRoute
import app.navigation2.UserSubscriptionRoute
import app.navigation2.UserUpdateRoute
import app.navigation2.PasswordSuccessRoute as PasswordSuccessRouteNav
import app.navigation2.PodcastSeeMoreRoute as PodcastSeeMoreNav
import app.navigation2.RadioDetailRoute as RadioNav
import app.navigation2.WebViewRoute as WebNav
import app.ui.live.LiveViewModel
import app.util.deepLinks

/**
 * Implements the function type over NavGraphBuilder, so an instance can be handed over as a graph
 * builder lambda; it holds its dependencies and applies them when invoked.
 */
class HomePagesNavGraphContent(
    private val pages: List<BrowseChannelPage>,
    private val navigator: ChannelNavigator,
    private val onNavigate: (Any?, Any?) -> Unit,
    private val label: String,
    private val channelViewModel: ChannelViewModel,
    private val cardStyle: CardStyle,
) : (NavGraphBuilder) -> Unit {
    override operator fun invoke(navGraphBuilder: NavGraphBuilder) {
        with(navGraphBuilder) {
            // One destination per home page, routed by its channel
            for (page in pages) {
                // Only the page differs between destinations; navigator, onNavigate, label,
                // channelViewModel and cardStyle are the same instances for all. An empty pages
                // list adds nothing.
                composable(
                    route = page.channel.route,
                    content = ChannelPageRouteContent(
                        page,
                        navigator,
                        onNavigate,
                        label,
                        channelViewModel,
                        cardStyle
                    )
                )
            }
        }
    }
}

/**
 * Registers the app's fixed destinations. liveViewModel reaches only the live screen and
 * navController only the restricted-content dialog; the other destinations get channelViewModel,
 * onNavigate, appTheme or cardStyle as each route content needs.
 */
class NavGraphContent(
    private val appTheme: AppTheme,
    private val channelViewModel: ChannelViewModel,
    private val onNavigate: (Any?, Any?) -> Unit,
    private val cardStyle: CardStyle,
    private val liveViewModel: LiveViewModel,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    /**
     * Routes written here as literal templates, such as the program, profile, podcast and confirm
     * routes, must use the same placeholder names as the argument lists taken from their route
     * objects.
     */
    override operator fun invoke(navGraphBuilder: NavGraphBuilder) {
        with(navGraphBuilder) {
            // The home route's deep links match a bare "{path}" template rather than the route's
            // own path. Each pattern is added once with DeepLinkSpec 1 and once with 2, and every
            // deep link below except the program route's follows the same pattern.
            composable(
                route = HomeRoute.routeInfo.path,
                arguments = HomeRoute.arguments,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec("{path}", 1)),
                    navDeepLink(DeepLinkSpec("{path}", 2))
                ),
                content = PathRoute(
                    onNavigate,
                    channelViewModel,
                    appTheme,
                    cardStyle
                )
            )
            // The channel, search-result and section destinations use their own route path as the
            // deep link pattern, so an external link fits the same template as in-app navigation.
            composable(
                route = ChannelRoute.routeInfo.path,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec(ChannelRoute.routeInfo.path, 1)),
                    navDeepLink(DeepLinkSpec(ChannelRoute.routeInfo.path, 2))
                ),
                content = HomeRouteContent(
                    onNavigate,
                    channelViewModel,
                    appTheme,
                    cardStyle
                )
            )
            // Live links put the pid taken from "ao_vivo/{pid}" into the destination's arguments
            // for PidRouteContent.
            composable(
                route = LiveScreenRoute.routeInfo.path,
                arguments = LiveScreenRoute.arguments,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec("ao_vivo/{pid}", 1)),
                    navDeepLink(DeepLinkSpec("ao_vivo/{pid}", 2))
                ),
                content = PidRouteContent(
                    channelViewModel,
                    liveViewModel,
                    cardStyle
                )
            )
            composable(
                route = SearchResultRoute.routeInfo.path,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec(SearchResultRoute.routeInfo.path, 1)),
                    navDeepLink(DeepLinkSpec(SearchResultRoute.routeInfo.path, 2))
                ),
                content = SearchRouteContent(
                    onNavigate,
                    channelViewModel,
                    appTheme,
                    cardStyle
                )
            )
            composable(
                route = SectionRoute.routeInfo.path,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec(SectionRoute.routeInfo.path, 1)),
                    navDeepLink(DeepLinkSpec(SectionRoute.routeInfo.path, 2))
                ),
                content = SectionRouteContent(
                    onNavigate,
                    channelViewModel,
                    appTheme,
                    cardStyle
                )
            )
            // The program route is a literal two-placeholder template, and its deep links come
            // from the deepLinks helper for three patterns joined with +. A
            // "colunistas/{parentPid}" or "programa/{parentPid}" link fills only parentPid, so
            // whatever ProgramRoute.arguments declares for moviePid applies then.
            composable(
                route = "programa/{parentPid}/{moviePid}",
                arguments = ProgramRoute.arguments,
                deepLinks = deepLinks("colunistas/{parentPid}") +
                    (deepLinks("programa/{parentPid}") + deepLinks("programa/{parentPid}/{moviePid}")),
                content = ProgramRouteContent(
                    channelViewModel,
                    cardStyle
                )
            )
            // Singleton contents come from NavGraphSingletons and take no dependencies from this
            // class, unlike the route contents built here.
            composable(
                route = SearchRoute.route,
                content = NavGraphSingletons.search
            )
            // Profile links match both a bare "usuario" and "usuario/{path}"; the bare form
            // carries no path value.
            composable(
                route = "usuario/{path}",
                arguments = UserProfileRoute.arguments,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec("usuario", 1)),
                    navDeepLink(DeepLinkSpec("usuario", 2))
                ) + arrayListOf(
                    navDeepLink(DeepLinkSpec("usuario/{path}", 1)),
                    navDeepLink(DeepLinkSpec("usuario/{path}", 2))
                ),
                content = AccountSettingsRouteContent(
                    channelViewModel
                )
            )
            composable(
                route = LoginRoute.route,
                content = LoginRouteContent(
                    channelViewModel
                )
            )
            composable(
                route = UserConfigRoute.route,
                content = NavGraphSingletons.userConfig
            )
            composable(
                route = UserUpdateRoute.route,
                content = UserUpdateRouteContent(
                    channelViewModel
                )
            )
            composable(
                route = UserChangePasswordRoute.route,
                content = NavGraphSingletons.userChangePassword
            )
            composable(
                route = UserRemoveAccountRoute.route,
                content = NavGraphSingletons.userRemoveAccount
            )
            // The subscription bills and subscription destinations render HomeScreenRoute and
            // FeedScreenRoute, which take only cardStyle.
            composable(
                route = UserSubscriptionBillsRoute.route,
                content = HomeScreenRoute(
                    cardStyle
                )
            )
            composable(
                route = UserSubscriptionRoute.route,
                content = FeedScreenRoute(
                    cardStyle
                )
            )
            composable(
                route = UserAvatarChooserRoute.route,
                content = NavGraphSingletons.userAvatarChooser
            )
            // RadioNav, PodcastSeeMoreNav, WebNav and PasswordSuccessRouteNav are import aliases
            // for navigation2 route objects. Their simple names clash with the app.navigation
            // content classes used as the content here.
            composable(
                route = RadioNav.route,
                content = RadioDetailRoute(channelViewModel)
            )
            // A bare "colunistas" link lands here, while "colunistas/{parentPid}" goes to the
            // program destination above.
            composable(
                route = SeeMoreRoute.route,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec("colunistas", 1)),
                    navDeepLink(DeepLinkSpec("colunistas", 2)),
                ),
                content = ChannelSeeMoreRoute(
                    channelViewModel
                )
            )
            composable(
                route = PodcastSeeMoreNav.route,
                content = PodcastSeeMoreRoute(
                    channelViewModel
                )
            )
            // Podcast links match with or without a songPid segment, and both patterns open this
            // same two-placeholder destination.
            composable(
                route = "podcasts/{channelPid}/{songPid}",
                arguments = PodcastDetailRoute.arguments,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec("podcasts/{channelPid}/{songPid}", 1)),
                    navDeepLink(DeepLinkSpec("podcasts/{channelPid}/{songPid}", 2))
                ) + arrayListOf(
                    navDeepLink(DeepLinkSpec("podcasts/{channelPid}", 1)),
                    navDeepLink(DeepLinkSpec("podcasts/{channelPid}", 2))
                ),
                content = PodcastRoute(
                    channelViewModel
                )
            )
            composable(
                route = PasswordResetRoute.route,
                content = NavGraphSingletons.passwordReset
            )
            composable(
                route = FilterRoute.route,
                content = NavGraphSingletons.filter
            )
            composable(
                route = WebNav.route,
                content = WebViewRoute(
                    channelViewModel
                )
            )
            composable(
                route = UserRegistrationResultRoute.route,
                content = RegistrationResultRoute(
                    channelViewModel
                )
            )
            composable(
                route = UserRegisterRoute.route,
                content = NavGraphSingletons.userRegister
            )
            composable(
                route = UserContactRoute.route,
                content = NavGraphSingletons.userContact
            )
            // Here token is a query parameter, so the link "usuario/confirmar?token=abc" gives
            // VerifyTokenRoute the token "abc".
            composable(
                route = "usuario/confirmar?token={token}",
                arguments = ConfirmEmailResultRoute.arguments,
                deepLinks = arrayListOf(
                    navDeepLink(DeepLinkSpec("usuario/confirmar?token={token}", 1)),
                    navDeepLink(DeepLinkSpec("usuario/confirmar?token={token}", 2))
                ),
                content = VerifyTokenRoute(
                    channelViewModel
                )
            )
            composable(
                route = PasswordSuccessRouteNav.route,
                content = PasswordSuccessRoute(
                    channelViewModel
                )
            )
            composable(
                route = HelpRoute.route,
                content = NavGraphSingletons.help
            )
            composable(
                route = ErrorRouteNav.route,
                content = ErrorRoute(
                    channelViewModel
                )
            )
            // The dialog builder shows RestrictedContentDialogRoute in a dialog window above the
            // current destination rather than as a full screen.
            dialog(
                route = RestrictedContentRoute.route,
                content = RestrictedContentDialogRoute(
                    navController
                )
            )
        }
    }
}
