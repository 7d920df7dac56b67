@file:JvmName("ReleaseForeground")

package playerkit

import android.app.Service
import androidx.core.app.ServiceCompat

/**
 * Takes the service out of the foreground and removes its notification
 * (renamed twin: app.playback.PlaybackServiceHelper.stopForegroundService).
 */
fun releaseForeground(service: Service) {
    ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
}
