/*
 * Passes an email to the password success screen through the given SavedStateHandle rather than
 * the route string, so buildRoute must store Args before argsFromSavedState reads them back under
 * the route key.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import kotlinx.parcelize.Parcelize

/**
 * Represents the Password success reset route
 */
@Stable
@Immutable
object PasswordSuccessDestination : NavigationDestination(
    route = "password_success",
) {
    @Stable
    @Immutable
    @Parcelize
    data class Args(val email: String) : NavigationDestination.Args

    override fun buildRoute(
        args: NavigationDestination.Args,
        savedStateHandle: SavedStateHandle,
    ): String {
        // Args of another destination store nothing, and the same route is still returned.
        if (args !is Args) return route
        savedStateHandle[route] = args
        return route
    }

    override fun argsFromSavedState(
        arguments: Bundle?,
        savedStateHandle: SavedStateHandle,
    ): Args {
        val arg = savedStateHandle.get<Args>(route)
        // When nothing is stored under the route, an empty email is returned instead of null.
        return arg ?: Args("")
    }
}
