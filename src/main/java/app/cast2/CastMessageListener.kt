/*
 * Logs each message from the cast receiver and turns its value into the controller's playing flag.
 * It then copies that flag into the view model's settings flow.
 */
package app.cast2

import analytics.Analytics2
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import kotlinx.coroutines.flow.update
import logging.DebugLog
import playback.FilterOption

class CastMessageListener(private val controller: CastController) : Cast.MessageReceivedCallback {
    override fun onMessageReceived(device: CastDevice, namespace: String, messageJson: String) {
        Analytics2.instance.tag("CastController")
        DebugLog.log("\n$device - $namespace", "\n$messageJson")
        // Exceptions thrown inside are caught and discarded, and a null result exits before any
        // state changes.
        runCatching {
            val json = com.google.gson.c().d(CastMediaRequest::class.java, messageJson) ?: return
            // Only the exact value PLAYING sets true, and any other value, including null, sets
            // false.
            controller.playing = json.value == "PLAYING"
            controller.activity.castViewModel.settingsFlow.update {
                it.copy(
                    castContentState = FilterOption(
                        playing = controller.playing
                    )
                )
            }
        }
    }
}
