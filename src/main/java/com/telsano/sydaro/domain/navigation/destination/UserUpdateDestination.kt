/*
 * Passes the update-screen arguments through the SavedStateHandle instead of the route string.
 * buildRoute stores them under the route key, and argsFromSavedState reads them back from that
 * same key.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.parcelize.Parcelize

object UserUpdateDestination : NavigationDestination("user_update") {
    override fun buildRoute(
        args: NavigationDestination.Args,
        savedStateHandle: SavedStateHandle
    ): String {
        if (args !is Args) return route
        savedStateHandle[route] = args
        return route
    }

    override fun argsFromSavedState(
        arguments: Bundle?,
        savedStateHandle: SavedStateHandle
    ): Args {
        // When nothing was stored, this returns isUpdateRegister false and a no-op callback.
        return savedStateHandle.get<Args>(route) ?: Args(isUpdateRegister = false, onSuccess = {})
    }

    @Parcelize
    data class Args(
        val isUpdateRegister: Boolean,
        val onSuccess: () -> Unit
    ) : NavigationDestination.Args
}
