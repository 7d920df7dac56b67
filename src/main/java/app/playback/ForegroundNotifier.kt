/*
 * Adapts a two-argument callback to start the playback service in the foreground, reading the
 * first argument as the notification id and the second as the Notification; an argument of any
 * other type throws ClassCastException.
 */
package app.playback

import android.app.Notification
import com.telsano.sydaro.player.playback.PlaybackServiceImpl

class ForegroundNotifier(
    val service: PlaybackServiceImpl
) : (Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        val id = first as Int
        service.startForeground(id, second as Notification)
        return Unit
    }
}
