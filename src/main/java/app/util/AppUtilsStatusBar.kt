package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.core.view.WindowCompat

/**
 * Written for the build: the shell (sydaro/ui/app/TelsanoSydaroApp) calls
 * AppUtils.updateStatusBarTextColors once content is configured; the first commit has no body
 * for it.
 */
object AppUtils {

    /**
     * Status bar text colour of [activity]'s window: light text over the app's dark bars, or, with
     * [autoUpdate] (tablets), following the system: dark text in day mode, light text at night.
     * A context that is not an activity has no window and is left alone.
     */
    fun updateStatusBarTextColors(activity: Context, autoUpdate: Boolean) {
        val window = (activity as? Activity)?.window ?: return
        val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            autoUpdate && !night
    }
}
