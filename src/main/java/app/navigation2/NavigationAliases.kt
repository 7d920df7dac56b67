package app.navigation2

import com.telsano.sydaro.domain.navigation.destination.ConfirmEmailResultDestination
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.navigation.destination.LoginDestination
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import com.telsano.sydaro.domain.navigation.destination.PasswordSuccessDestination
import com.telsano.sydaro.domain.navigation.destination.PodcastDetailDestination
import com.telsano.sydaro.domain.navigation.destination.PodcastSeeMoreDestination
import com.telsano.sydaro.domain.navigation.destination.RadioDetailDestination
import com.telsano.sydaro.domain.navigation.destination.RadiosDestination
import com.telsano.sydaro.domain.navigation.destination.SeeMoreDestination
import com.telsano.sydaro.domain.navigation.destination.UserProfileDestination
import com.telsano.sydaro.domain.navigation.destination.UserRegistrationResultDestination
import com.telsano.sydaro.domain.navigation.destination.UserUpdateDestination
import com.telsano.sydaro.domain.navigation.destination.WebViewDestination

// The app.navigation2 routes are a renamed copy of the readable destinations in
// com.telsano.sydaro.domain.navigation.destination (same routes, screen names, icons and args).
// The names below point at those; each route's former singleton (HomeRoute.HOME...) is the
// destination object itself.

/** Any destination of the nav graph (route, bars shown, screen name). */
typealias BaseRoute = NavigationDestination

/** Arguments a destination is opened with. */
typealias NavRoute = NavigationDestination.Args

/** A bottom-bar tab: icons, channel pid, route, screen name and title. */
typealias TabRoute = NavigationDestination.BarDestination
typealias ImageType = NavigationDestination.BarDestination
typealias NavDestination = NavigationDestination.BarDestination

/** The bottom bar (and the top bar with it) is shown on this destination. */
val NavigationDestination.isBottomBarVisible: Boolean get() = hasNavigationBar

/** Route string under which the destination is registered in the graph. */
val NavigationDestination.path: String get() = route

typealias HomeRoute = HomeDestination
val HomeDestination.HOME: HomeDestination get() = HomeDestination

typealias LiveScreenRoute = LiveDestination
val LiveDestination.LIVE: LiveDestination get() = LiveDestination

typealias DetailRoute = MovieDetailsDestination
val MovieDetailsDestination.DETAIL: MovieDetailsDestination get() = MovieDetailsDestination

typealias LoginRoute = LoginDestination
val LoginDestination.LOGIN: LoginDestination get() = LoginDestination

/** The radios tab ("radios"); app/ui/NavGraphContent draws it with the radios screen. */
typealias ChannelRoute = RadiosDestination
val RadiosDestination.CHANNEL: RadiosDestination get() = RadiosDestination

/**
 * Any bottom-bar tab. In the readable twin every bar destination, and only those, carries the top
 * bar (hasTopBar), which is what the shell tests this type for.
 */
typealias EpisodeRoute = NavigationDestination.BarDestination

typealias SearchDestination = com.telsano.sydaro.domain.navigation.destination.SearchDestination
typealias UserRegisterDestination = com.telsano.sydaro.domain.navigation.destination.UserRegisterDestination

typealias ConfirmEmailResultRoute = ConfirmEmailResultDestination
val ConfirmEmailResultDestination.CONFIRM_EMAIL_RESULT: ConfirmEmailResultDestination get() = ConfirmEmailResultDestination

typealias ErrorRoute = ErrorDestination
val ErrorDestination.ERROR: ErrorDestination get() = ErrorDestination

typealias PasswordSuccessRoute = PasswordSuccessDestination
val PasswordSuccessDestination.PASSWORD_SUCCESS: PasswordSuccessDestination get() = PasswordSuccessDestination

typealias PodcastDetailRoute = PodcastDetailDestination
val PodcastDetailDestination.PODCAST_DETAIL: PodcastDetailDestination get() = PodcastDetailDestination

typealias PodcastSeeMoreRoute = PodcastSeeMoreDestination
val PodcastSeeMoreDestination.PODCAST_SEE_MORE: PodcastSeeMoreDestination get() = PodcastSeeMoreDestination

typealias RadioDetailRoute = RadioDetailDestination
val RadioDetailDestination.RADIO_DETAIL: RadioDetailDestination get() = RadioDetailDestination

typealias SeeMoreRoute = SeeMoreDestination
val SeeMoreDestination.SEE_MORE: SeeMoreDestination get() = SeeMoreDestination

typealias UserProfileRoute = UserProfileDestination
val UserProfileDestination.USER_PROFILE: UserProfileDestination get() = UserProfileDestination

typealias UserRegistrationResultRoute = UserRegistrationResultDestination
val UserRegistrationResultDestination.USER_REGISTRATION_RESULT: UserRegistrationResultDestination
    get() = UserRegistrationResultDestination

typealias UserUpdateRoute = UserUpdateDestination
val UserUpdateDestination.USER_UPDATE: UserUpdateDestination get() = UserUpdateDestination

typealias WebViewRoute = WebViewDestination
val WebViewDestination.WEB_VIEW: WebViewDestination get() = WebViewDestination
val WebViewDestination.ROUTE: WebViewDestination get() = WebViewDestination

// Arguments (same fields as the app copies).
typealias BrowserArgs = HomeDestination.Args
typealias LiveScreenArgs = LiveDestination.Args
typealias OnSuccessArgs = LoginDestination.Args
typealias UserUpdateArgs = UserUpdateDestination.Args
typealias ConfirmEmailArgs = ConfirmEmailResultDestination.Args
typealias ErrorArgs = ErrorDestination.Args
typealias EmailArgs = PasswordSuccessDestination.Args
typealias EditRegisterArgs = UserRegistrationResultDestination.Args
typealias UserProfileArgs = UserProfileDestination.Args
typealias WebViewArgs = WebViewDestination.Args
typealias ChannelArgs = SeeMoreDestination.Args
typealias ChannelArgs2 = PodcastSeeMoreDestination.Args
typealias ChannelContentArgs = RadioDetailDestination.Args
typealias ChannelContentArgs2 = MovieDetailsDestination.Args
typealias ChannelSongArgs = PodcastDetailDestination.Args
