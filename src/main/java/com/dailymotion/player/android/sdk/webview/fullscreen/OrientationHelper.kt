/*
 * Holds an OrientationChangeListener built on the application context, a weak reference to the
 * activity and mutable orientation state. enableOrientation and disableOrientation switch the
 * listener and keep the enabled flag in step with it.
 */
package com.dailymotion.player.android.sdk.webview.fullscreen

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

internal class OrientationHelper(activity: FragmentActivity) {

    val enable = OrientationChangeListener(this, activity.applicationContext)
    val activityRef = WeakReference(activity)

    var enabled = true

    var requestedOrientation = AdUnit.LANDSCAPE
    var currentOrientation = AdUnit.LANDSCAPE

    fun enableOrientation() {
        enable.enable()
        enabled = true
    }

    fun disableOrientation() {
        enable.disable()
        // enabled stays false until enableOrientation sets it back to true.
        enabled = false
    }

}
