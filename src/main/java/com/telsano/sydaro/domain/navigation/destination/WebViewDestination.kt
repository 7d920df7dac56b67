/*
 * Carries a single string value to the web view screen through the SavedStateHandle, which
 * buildRoute writes and argsFromSavedState reads under the route key.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.parcelize.Parcelize

object WebViewDestination : NavigationDestination("web_view") {
    override fun buildRoute(
        args: NavigationDestination.Args,
        savedStateHandle: SavedStateHandle
    ): String {
        // Args of another type are not stored, so the later read falls back to its default Args.
        if (args !is Args) return route
        savedStateHandle[route] = args
        return route
    }

    override fun argsFromSavedState(
        arguments: Bundle?,
        savedStateHandle: SavedStateHandle
    ): Args {
        return savedStateHandle.get<Args>(route) ?: Args(value = "")
    }

    @Parcelize
    data class Args(val value: String) : NavigationDestination.Args
}
