package main

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.navigation.destination.NavigationDestination

/** MainActivity's holder of the host navigator; MainContent sets [navigate] on every composition. */
class NavigationHolder {
    lateinit var navigate: HostNavigate
}

/**
 * The host-side navigator over the composition's [navController]; destination args are built
 * against [savedStateHandle] (the main view model's).
 */
class HostNavigate(
    val navController: NavHostController,
    private val savedStateHandle: SavedStateHandle,
) : MainNavigation.Navigate {

    override fun navigateToDestination(destination: NavigationDestination, isSingleTop: Boolean) {
        super.navigateToDestination(destination, isSingleTop)
        navController.navigate(destination.route) { launchSingleTop = isSingleTop }
    }

    override fun navigateToDestinationWithArgs(
        args: NavigationDestination.Args,
        destination: NavigationDestination,
        isSingleTop: Boolean,
    ) {
        super.navigateToDestinationWithArgs(args, destination, isSingleTop)
        navController.navigate(destination.buildRoute(args, savedStateHandle)) { launchSingleTop = isSingleTop }
    }

    override fun navigateUp() {
        navController.navigateUp()
    }

    override fun popBackStack() {
        navController.popBackStack()
    }

    override fun currentBackQueueSize(): Int = navController.currentBackStack.value.size
}
