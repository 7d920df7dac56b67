package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.telsano.sydaro.domain.BuildConfig

/**
 * Represents each navigation routes linked to a composable screen.
 * This class takes caer of build the args that go into that route and hold the deeplinks that can access a destination
 */
@Stable
abstract class NavigationDestination(
    val route: String,
    val hasNavigationBar: Boolean = false,
    val hasTopBar: Boolean = false,
    val screenName: String = route,
    val isStandalone: Boolean = false,
    val destinationTag: String = screenName,
) {

    /**
     * Represents arguments that are needed to access this destination
     */
    @Stable
    interface Args : Parcelable

    /**
     * Navigation arguments of this destination.
     * Only override this if you actually have args
     */
    open val arguments: List<NamedNavArgument>? = null

    /**
     * Return a new destination route. Children can use the arguments to open this destination.
     * By default just returns [route]
     * Use [savedStateHandle] arguments and/or deeplink params to fill out missing [args] values before creating a new deeplink
     */
    open fun buildRoute(args: Args, savedStateHandle: SavedStateHandle): String {
        // Destinations with no arguments can navigate straight to the bare route; overrides that
        // stash args in the SavedStateHandle still return [route] so the route string itself stays
        // fixed.
        return route
    }

    /**
     * Return one or more deeplinks that can access this destination
     */
    open val navDeeplink: List<NavDeepLink>
        // Empty by default, so a destination is reachable only through in-app navigation unless it
        // overrides this.
        get() = emptyList()

    /**
     * Convert arguments that were saved on the previous navBackStackEntry's SavedStateHandle
     * or received via deeplink parameters (see [navDeeplink]) into arguments for this destination
     */
    open fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args? {
        // Null means this destination takes no arguments; overrides return a default Args instead
        // when nothing was saved.
        return null
    }

    /**
     * Represents a main navigation bar destination
     */
    abstract class BarDestination(
        @DrawableRes val drawableRes: Int,
        // id of the bar item
        val pid: String,
        route: String,
        @DrawableRes val selectedDrawableRes: Int,
        screenName: String = route,
        @StringRes val title: Int,
    ) : NavigationDestination(
        route = route,
        hasNavigationBar = true,
        hasTopBar = true,
        screenName = screenName,
    ) {
        /**
         * Mutable state on a shared singleton: every reader of this destination sees the same
         * flag, so it must be reset through [cleanSelected] before another bar item is marked.
         */
        var isSelected: Boolean = false
        /**
         * Defaults to a no-op so reselecting a bar item does nothing until a screen assigns a
         * handler.
         */
        var onReselected: () -> Unit = { }

        constructor(
            @DrawableRes selectedIcon: Int,
            channelIdShelfConfig: String,
            route: String,
            @StringRes titleRes: Int,
            @DrawableRes iconRes: Int,
        ) : this(
            drawableRes = iconRes,
            pid = channelIdShelfConfig,
            route = route,
            selectedDrawableRes = selectedIcon,
            title = titleRes,
        )
    }

    companion object {
        /**
         * Returns the [NavigationDestination] matching [route], or [HomeDestination] if none matches
         */
        fun fromRoute(route: String?): NavigationDestination {
            // Matching is by exact string equality; a null, unknown or route-with-parameters value
            // falls through to [HomeDestination]. A new destination must be added here or lookups
            // will silently land on Home.
            return when (route) {
                ConfirmEmailResultDestination.route -> ConfirmEmailResultDestination
                DialogRestrictedContentDestination.route -> DialogRestrictedContentDestination
                ErrorDestination.route -> ErrorDestination
                FilterDestination.route -> FilterDestination
                HelpDestination.route -> HelpDestination
                HomeDestination.route -> HomeDestination
                LiveDestination.route -> LiveDestination
                LoginDestination.route -> LoginDestination
                MovieDetailsDestination.route -> MovieDetailsDestination
                PasswordResetDestination.route -> PasswordResetDestination
                PasswordSuccessDestination.route -> PasswordSuccessDestination
                PodcastDetailDestination.route -> PodcastDetailDestination
                PodcastsDestination.route -> PodcastsDestination
                PodcastSeeMoreDestination.route -> PodcastSeeMoreDestination
                ProgramsDestination.route -> ProgramsDestination
                RadioDetailDestination.route-> RadioDetailDestination
                RadiosDestination.route -> RadiosDestination
                SearchDestination.route -> SearchDestination
                SeeMoreDestination.route -> SeeMoreDestination
                UserAvatarChooserDestination.route -> UserAvatarChooserDestination
                UserChangePasswordDestination.route -> UserChangePasswordDestination
                UserConfigDestination.route -> UserConfigDestination
                UserContactDestination.route -> UserContactDestination
                UserProfileDestination.route -> UserProfileDestination
                UserRegisterDestination.route -> UserRegisterDestination
                UserRegistrationResultDestination.route -> UserRegistrationResultDestination
                UserRemoveAccountDestination.route -> UserRemoveAccountDestination
                UserSubscriptionBillsHistoryDestination.route -> UserSubscriptionBillsHistoryDestination
                UserSubscriptionDestination.route -> UserSubscriptionDestination
                UserUpdateDestination.route -> UserUpdateDestination
                WebViewDestination.route -> WebViewDestination
                else -> HomeDestination
            }
        }

        /**
         * Reference to all of the main bar destinations
         * Used to clean the selected argument
         */
        val barDestinations: List<BarDestination>
            get() = listOf(
                HomeDestination,
                RadiosDestination,
                LiveDestination,
                PodcastsDestination,
                ProgramsDestination,
            )

        /**
         * Clean the bar destinations selected state
         */
        fun cleanSelected() {
            // Only the five listed bar destinations are reset; a new BarDestination must also be
            // added to [barDestinations] to be cleared.
            barDestinations.forEach {
                it.isSelected = false
            }
        }

        /**
         * Used by many screens to create a default deeplink for its route
         */
        fun getNavDeeplink(path: String): List<NavDeepLink> {
            return mutableListOf(
                navDeepLink {
                    uriPattern = "https://www.streaming.example/$path"
                },
                navDeepLink { uriPattern = "id://streaming/$path" },
            ).apply {
                // The extra deeplink exists only in builds where this config value is set. The
                // path is appended directly with no separator, so the configured value must end
                // with the slash it needs.
                if (BuildConfig.DEEPLINK_ROUTE_HOMOLOG != null) {
                    val homologPath = BuildConfig.DEEPLINK_ROUTE_HOMOLOG + path
                    val deeplink = navDeepLink { uriPattern = homologPath }
                    add(deeplink)
                }
            }
        }
    }
}
