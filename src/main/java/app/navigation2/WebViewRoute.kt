/*
 * Always returns the fixed web view route. When handed WebViewArgs, it first stores them in the
 * saved state, keyed by that route name.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class WebViewRoute: BaseRoute(route = "web_view") {
    companion object {
        val WEB_VIEW = WebViewRoute()
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if(args is WebViewArgs) {
            savedStateHandle.set(route, args)
        }
        return route
    }

}
