/*
 * Always returns the fixed radio detail route. Only for ChannelContentArgs does it also save the
 * arguments in the saved state, keyed by that route name.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class RadioDetailRoute: BaseRoute(route = "radio_detail") {
    companion object {
        val RADIO_DETAIL = RadioDetailRoute()
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if(args is ChannelContentArgs) {
            savedStateHandle.set(route, args)
        }
        return route
    }

}
