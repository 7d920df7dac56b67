package app.playback

import android.media.AudioFocusRequest
import android.media.AudioManager

/** Mode 0 abandons the given focus request, any other mode requests it. */
class AudioFocusInvoker(
    val audioManager: AudioManager,
    val mode: Int
) : (Any?) -> Any? {
    /**
     * value must be an AudioFocusRequest or a ClassCastException is thrown; these overloads need
     * API 26.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> audioManager.abandonAudioFocusRequest(value as AudioFocusRequest)
            else -> audioManager.requestAudioFocus(value as AudioFocusRequest)
        }
    }
}
