/*
 * Routes the app's navigation requests to a screen navigator supplied at runtime. Each request
 * becomes either a plain destination or a destination with typed arguments. init must run first,
 * because it stores the MainNavigation.Navigate that nearly every method delegates to, and that
 * field is lateinit. Most content-opening methods go through verifyUserValidations, which sends a
 * logged-out user to login and then applies the content's rights flag. Tournament screens are
 * handed to the injected TournamentNavigation, and link clicks open the browser directly.
 */
package com.telsano.sydaro.base

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.application.MyApplication
import com.telsano.sydaro.domain.extension.openBrowserIntent
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.navigation.TournamentNavigation
import com.telsano.sydaro.domain.navigation.destination.ConfirmEmailResultDestination
import com.telsano.sydaro.domain.navigation.destination.DialogRestrictedContentDestination
import com.telsano.sydaro.domain.navigation.destination.ErrorDestination
import com.telsano.sydaro.domain.navigation.destination.FilterDestination
import com.telsano.sydaro.domain.navigation.destination.HelpDestination
import com.telsano.sydaro.domain.navigation.destination.HomeDestination
import com.telsano.sydaro.domain.navigation.destination.LiveDestination
import com.telsano.sydaro.domain.navigation.destination.LoginDestination
import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination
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
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination
import com.telsano.sydaro.domain.repository.UserRepository

/**
 * legacyUserRepository is read only for its isLoggedIn answer inside verifyUserValidations, and
 * tournamentNavigation is used only by ScreenTournament.
 */
class MainNavigationImpl(
    private val legacyUserRepository: UserRepository.LegacyCompat,
    private val tournamentNavigation: TournamentNavigation,
) : MainNavigation {

    /**
     * Any method that touches this before init has run throws
     * UninitializedPropertyAccessException. A second init call replaces the navigator, so later
     * calls go to the newest one.
     */
    private lateinit var navigate: MainNavigation.Navigate

    override fun init(navigate: MainNavigation.Navigate) {
        this.navigate = navigate
    }

    override fun currentBackQueueSize(): Int = navigate.currentBackQueueSize()

    override fun popBackStack() = navigate.popBackStack()

    /**
     * The rights flag comes from whichever item is being opened. With a song, the song's flag
     * guards the podcast detail screen for that episode. With a null song, the channel's flag
     * guards the channel's see-more list.
     */
    override fun navigateFromAudioProgram(channel: Channel, song: Song?) = if (song != null) {
        verifyUserValidations(song.userHasRights) {
            navigate.navigateToDestinationWithArgs(
                args = PodcastDetailDestination.Args(channel, song),
                destination = PodcastDetailDestination,
            )
        }
    } else {
        verifyUserValidations(channel.userHasRights) {
            navigate.navigateToDestinationWithArgs(
                args = PodcastSeeMoreDestination.Args(channel),
                destination = PodcastSeeMoreDestination,
            )
        }
    }

    /**
     * When song is null the channel's flag is checked instead. The song itself is still passed as
     * null into RadioDetailDestination.Args, so the detail screen receives only the channel.
     */
    override fun navigateFromLiveAudioProgram(channel: Channel, song: Song?) =
        verifyUserValidations((song ?: channel).userHasRights) {
            navigate.navigateToDestinationWithArgs(
                args = RadioDetailDestination.Args(channel, song),
                destination = RadioDetailDestination,
            )
        }

    /**
     * A non-null movie opens the details screen with the player. A null movie opens the same
     * screen in Program mode, with the channel standing in as the movie.
     */
    override fun navigateFromVideoProgram(channel: Channel, movie: Movie?) = if (movie != null) {
        // The movie's own flag decides access, not the channel's, so a channel the user may open
        // can still hold a movie that shows the restricted dialog.
        verifyUserValidations(movie.userHasRights) {
            navigate.navigateToDestinationWithArgs(
                args = MovieDetailsDestination.Args(
                    channel = channel,
                    content = movie,
                    screenType = MainNavigation.DetailsScreenType.WithPlayer,
                ),
                destination = MovieDetailsDestination,
            )
        }
    } else {
        // The channel is passed as both channel and content, and Program mode tells the details
        // screen there is no single movie to play.
        verifyUserValidations(channel.userHasRights) {
            navigate.navigateToDestinationWithArgs(
                args = MovieDetailsDestination.Args(
                    channel = channel,
                    content = channel,
                    screenType = MainNavigation.DetailsScreenType.Program,
                ),
                destination = MovieDetailsDestination,
            )
        }
    }

    /**
     * Bar taps for Podcasts, Programs and Radios navigate without any login or rights check. Home
     * and Live reuse their dedicated methods.
     */
    override fun navigateTo(destination: NavigationDestination.BarDestination) {
        when (destination) {
            HomeDestination -> navigateToHome()
            // navigateToLive is called with the defaults declared on the interface, so the Live
            // tab also goes through the login check in verifyUserValidations.
            LiveDestination -> navigateToLive()
            PodcastsDestination -> navigate.navigateToDestination(destination = destination)
            ProgramsDestination -> navigate.navigateToDestination(destination = destination)
            RadiosDestination -> navigate.navigateToDestination(destination = destination)
        }
    }

    /**
     * No login check is applied, so the email token is delivered even when the user is logged out.
     */
    override fun navigateToConfirmEmailResult(token: String) = navigate.navigateToDestinationWithArgs(
        args = ConfirmEmailResultDestination.Args(token = token),
        destination = ConfirmEmailResultDestination,
    )

    /**
     * This builds the same arguments as navigateFromVideoProgram with a null movie, and only the
     * channel's rights flag is checked.
     */
    override fun navigateToContent(channel: Channel) = verifyUserValidations(channel.userHasRights) {
        navigate.navigateToDestinationWithArgs(
            args = MovieDetailsDestination.Args(
                channel = channel,
                content = channel,
                screenType = MainNavigation.DetailsScreenType.Program,
            ),
            destination = MovieDetailsDestination,
        )
    }

    override fun navigateToContent(channel: Channel, movie: Movie) {
        // An external redirect URL opens the browser, and the rights check and details navigation
        // do not run after it. Only one can happen for one tap. An empty redirectUrl is skipped, so
        // only non-empty values reach the browser intent.
        movie.redirectUrl.takeIf { it.isNotEmpty() }?.let {
            // No Context is passed into this method, so the application instance is the one that
            // launches the browser.
            MyApplication.instance.openBrowserIntent(it)
            // This return leaves navigateToContent itself, which is possible because let is
            // inline, so the rights check below is skipped.
            return
        }
        verifyUserValidations(movie.userHasRights) {
            navigate.navigateToDestinationWithArgs(
                args = MovieDetailsDestination.Args(
                    channel = channel,
                    content = movie,
                    screenType = MainNavigation.DetailsScreenType.WithPlayer,
                ),
                destination = MovieDetailsDestination,
            )
        }
    }

    /**
     * Both texts may be null and are forwarded unchanged, leaving the error screen to decide what
     * to show in their place.
     */
    override fun navigateToError(errorSubtitle: String?, errorTitle: String?) = navigate.navigateToDestinationWithArgs(
        args = ErrorDestination.Args(
            errorSubtitle = errorSubtitle,
            errorTitle = errorTitle,
        ),
        destination = ErrorDestination,
    )

    override fun navigateToFilter() = navigate.navigateToDestination(
        destination = FilterDestination,
    )

    override fun navigateToHelp() = navigate.navigateToDestination(
        destination = HelpDestination,
    )

    override fun navigateToHome() = navigate.navigateToDestination(
        destination = HomeDestination,
    )

    /**
     * Only the rights default from the interface is applied here, so the main effect is forcing a
     * logged-out user through login before Live opens.
     */
    override fun navigateToLive(pid: String, screenTitle: String) = verifyUserValidations {
        navigate.navigateToDestinationWithArgs(
            args = LiveDestination.Args(
                pid = pid,
                screenTitle = screenTitle,
            ),
            destination = LiveDestination,
        )
    }

    /**
     * The callback travels inside the destination arguments, and the login screen is the one that
     * invokes it after a successful login.
     */
    override fun navigateToLogin(onSuccess: () -> Unit) = navigate.navigateToDestinationWithArgs(
        args = LoginDestination.Args(onSuccess = onSuccess),
        destination = LoginDestination,
    )

    override fun navigateToPasswordReset() = navigate.navigateToDestination(
        destination = PasswordResetDestination,
    )

    override fun navigateToPasswordSuccess(email: String) = navigate.navigateToDestinationWithArgs(
        args = PasswordSuccessDestination.Args(
            email = email,
        ),
        destination = PasswordSuccessDestination,
    )

    /**
     * Unlike navigateToContent, this opens the channel's see-more screen with no login or rights
     * check.
     */
    override fun navigateToProgramSeeMore(channel: Channel) = navigate.navigateToDestinationWithArgs(
        args = SeeMoreDestination.Args(channel = channel),
        destination = SeeMoreDestination,
    )

    override fun navigateToSearch() = navigate.navigateToDestination(
        destination = SearchDestination,
    )

    override fun navigateToUserAvatarChooser() = navigate.navigateToDestination(
        destination = UserAvatarChooserDestination,
    )

    override fun navigateToUserChangePassword() = navigate.navigateToDestination(
        destination = UserChangePasswordDestination,
    )

    override fun navigateToUserConfig() = navigate.navigateToDestination(
        destination = UserConfigDestination,
    )

    override fun navigateToUserContact() = navigate.navigateToDestination(
        destination = UserContactDestination,
    )

    /**
     * The profile requires login. Both flags are forwarded so the profile screen can jump straight
     * to configuration or editing.
     */
    override fun navigateToUserProfile(goToConfig: Boolean, goToEditProfile: Boolean) = verifyUserValidations {
        navigate.navigateToDestinationWithArgs(
            args = UserProfileDestination.Args(
                goToConfig = goToConfig,
                goToEditProfile = goToEditProfile,
            ),
            destination = UserProfileDestination,
        )
    }

    override fun navigateToUserRegister() = navigate.navigateToDestination(
        destination = UserRegisterDestination,
    )

    override fun navigateToUserRegistrationResult(edit: Boolean, reconfirm: Boolean) = navigate.navigateToDestinationWithArgs(
        args = UserRegistrationResultDestination.Args(
            edit = edit,
            reconfirm = reconfirm,
        ),
        destination = UserRegistrationResultDestination,
    )

    override fun navigateToUserRemoveAccount() = navigate.navigateToDestination(
        destination = UserRemoveAccountDestination,
    )

    override fun navigateToUserSubscriptionBillsHistory() = navigate.navigateToDestination(
        destination = UserSubscriptionBillsHistoryDestination,
    )

    override fun navigateToUserSubscription() = navigate.navigateToDestination(
        destination = UserSubscriptionDestination,
    )

    /**
     * As with login, onSuccess is carried in the arguments and runs only when the update screen
     * calls it.
     */
    override fun navigateToUserUpdate(isUpdateRegister: Boolean, onSuccess: () -> Unit) = navigate.navigateToDestinationWithArgs(
        args = UserUpdateDestination.Args(
            isUpdateRegister = isUpdateRegister,
            onSuccess = onSuccess,
        ),
        destination = UserUpdateDestination,
    )

    override fun navigateToWebView(value: String) = navigate.navigateToDestinationWithArgs(
        args = WebViewDestination.Args(value = value),
        destination = WebViewDestination,
    )

    override fun navigateUp() = navigate.navigateUp()

    override fun showRestrictedContentDialog() = navigate.navigateToDestination(
        destination = DialogRestrictedContentDestination,
    )

    /**
     * There are three cases. Logged out: login opens, and its success callback applies the rights
     * flag. Logged in without rights: the restricted dialog opens and doAfter never runs. Logged
     * in with rights: doAfter runs at once. userHasRights is captured when this is called, so
     * after login the same value is reused and is not read again from the account. For example, a
     * logged-out user tapping content with false rights sees login first and then the dialog.
     */
    override fun verifyUserValidations(userHasRights: Boolean, doAfter: () -> Unit) {
        if (!legacyUserRepository.isLoggedIn()) {
            // Check rights again once the user has logged in
            navigateToLogin {
                if (!userHasRights) {
                    showRestrictedContentDialog()
                } else {
                    doAfter.invoke()
                }
            }
        } else if (!userHasRights) {
            showRestrictedContentDialog()
        } else {
            doAfter.invoke()
        }
    }

    /**
     * The composable is delegated whole, so layout and state for the tournament screen live in
     * TournamentNavigation.
     */
    @Composable
    override fun ScreenTournament(pid: String, modifier: Modifier) = tournamentNavigation
        .TournamentScreen(
            pid = pid,
            modifier = modifier,
        )

    /**
     * This returns a click handler only when the description contains "http" anywhere, and null
     * otherwise, so callers can treat null as "not a link". The whole description, including any
     * text around the link, is handed to openBrowserIntent on the given context, which the lambda
     * captures.
     */
    override fun getOnLinkClickListener(context: Context, contentDescription: String) =
        contentDescription.takeIf { it.contains("http") }?.let {
            { context.openBrowserIntent(it) }
        }
}
