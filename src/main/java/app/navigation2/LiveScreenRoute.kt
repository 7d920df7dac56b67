/*
 * Live-screen destination built on ImageType. Unlike the other routes here, it encodes its
 * arguments in the query string rather than storing them in the SavedStateHandle.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.navArgument

class LiveScreenRoute(
    icon: Int,
    route: String,
    fallbackTitle: String? = null,
    icon2: Int,
    saveToBackStack: String,
    iconDescription: Int
) :
    ImageType(icon, route, fallbackTitle, icon2, saveToBackStack, iconDescription) {

    override fun toPath(navArgs: NavRoute?, savedStateHandle: SavedStateHandle): String {
        // Any other argument type is handed to ImageType's toPath.
        if (navArgs !is LiveScreenArgs) return super.toPath(navArgs, savedStateHandle)

        // Values are inserted exactly as given. For example, pid "x1" and title "Live" give
        // "ao_vivo?pid=x1&screenTitle=Live".
        return "ao_vivo?pid=${navArgs.pid}&screenTitle=${navArgs.screenTitle}"
    }

    companion object {
        val LIVE = LiveScreenRoute(
            route = "CHA_AO_VIVO",
            fallbackTitle = "ao_vivo?pid={pid}&screenTitle={screenTitle}",
            saveToBackStack = "live_screen",
            icon = 2131231107,
            icon2 = 2131231108,
            iconDescription = 2131821026
        )
        /**
         * pid has no default, so it must be supplied; screenTitle defaults to an empty string.
         */
        val liveArgs = listOf(
            navArgument("pid") {
                type = NavType.StringType
            },
            navArgument("screenTitle") { type = NavType.StringType; defaultValue = "" }
        )
    }
}
