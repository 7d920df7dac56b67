/*
 * Supplies values from the playback service by kind: 0 the audio system service, 1 its player, 2
 * its main looper, any other value the service itself. Kind 3 instead releases the service with
 * true and returns Unit.
 */
package app.playback

import com.telsano.sydaro.player.playback.PlaybackServiceImpl

class ServiceSupplier(
    val service: PlaybackServiceImpl,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> service.getSystemService("audio")
            1 -> service.player
            2 -> service.getMainLooper()
            3 -> {
                service.releaseService(true)
                Unit
            }
            else -> service
        }
    }
}
