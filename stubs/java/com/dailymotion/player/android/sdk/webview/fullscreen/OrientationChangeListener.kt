// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.fullscreen

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Follows the device sensor while the fullscreen dialog is shown: once the device is turned back
 * to portrait and then to landscape again, the activity is released to the sensor, so the user can
 * rotate freely instead of staying locked in landscape.
 */
internal class OrientationChangeListener(
    private val helper: OrientationHelper,
    context: Context,
) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN || !helper.enabled) return
        val current = when (orientation) {
            in 60..120, in 240..300 -> AdUnit.LANDSCAPE
            in 0..30, in 330..359, in 150..210 -> AdUnit.PORTRAIT
            else -> return
        }
        if (current == helper.currentOrientation) return
        helper.currentOrientation = current
        if (current == helper.requestedOrientation) {
            helper.activityRef.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
