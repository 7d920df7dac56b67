package com.dailymotion.player.android.sdk.webview.fullscreen

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Holds the activity weakly so the helper does not keep a destroyed activity alive.
 */
internal class OrientationHelper(activity: FragmentActivity) {

    val enable = OrientationChangeListener(this, activity.applicationContext)
    val activityRef = WeakReference(activity)

    var enabled = true

    var requestedOrientation = AdUnit.LANDSCAPE
    var currentOrientation = AdUnit.LANDSCAPE

    fun enableOrientation() {
        enable.enable()
    }

    fun disableOrientation() {
        enable.disable()
        // enabled stays true after enableOrientation; only onViewCreated sets it back to true.
        enabled = false
    }

}
