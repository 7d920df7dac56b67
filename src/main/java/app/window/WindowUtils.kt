/*
 * Helpers that change an activity's window: one hides the status and navigation bars, and the
 * other turns the keep-screen-on flag on or off.
 */
package app.window

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

object WindowUtils {
    fun hideSystemBars(activity: Activity) {
        // The controller comes from the compat library, so the same calls work across API levels.
        val windowInsetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

        // Configure swipe behavior
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Hide the system bars
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    fun setKeepScreenOn(activity: FragmentActivity, keepScreenOn: Boolean) {
        val window: Window? = activity.window

        // If the activity has no window, nothing changes. Otherwise the flag keeps the screen
        // awake only while this window is visible.
        if (window != null) {
            if (keepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
