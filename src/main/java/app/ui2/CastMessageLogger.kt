/*
 * Receives messages on a Cast channel and, for each one, only writes a debug log entry with no
 * arguments.
 */
package app.ui2

import app.log.DebugLog
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice

class CastMessageLogger : Cast.MessageReceivedCallback {
    override fun onMessageReceived(
        castDevice: CastDevice,
        namespace: String,
        message: String
    ) {
        castDevice.toString()
        DebugLog.debug(*arrayOfNulls<Any>(0))
    }
}
