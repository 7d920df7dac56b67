/*
 * Always returns the fixed error route. When handed ErrorArgs, it first stores them in the saved
 * state, keyed by that same route string.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class ErrorRoute: BaseRoute(route = "error") {
    companion object {
        val ERROR = ErrorRoute()
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if(args is ErrorArgs) {
            savedStateHandle.set(route, args)
        }
        return route
    }

}
