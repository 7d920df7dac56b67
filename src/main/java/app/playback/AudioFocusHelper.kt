/*
 * Builds one audio focus request for media playback the first time it is needed, keeps it in
 * focusRequest, and passes it to a caller-supplied action such as requesting or abandoning focus.
 * Focus changes go to an AudioFocusListener built around this helper and are delivered on a
 * handler for the looper that getMainLooper returns.
 */
package app.playback

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

class AudioFocusHelper(
    val audioManagerProvider: () -> Any?,
    val onLoss: () -> Any?,
    val getMainLooper: () -> Any?
) {
    var focusRequest: AudioFocusRequest? = null

    val focusListener: AudioManager.OnAudioFocusChangeListener = AudioFocusListener(this)

    /** Builds the focus request once and hands it to [callback]. */
    fun withFocusRequest(callback: (Any?) -> Any?): Any? {
        var request = focusRequest
        // Only the first call builds a request; later calls reuse the cached one, so its
        // attributes, listener and handler are fixed from then on.
        if (request == null) {
            val builder = MediaApiHelper.createAudioFocusRequestBuilder()
            val attributesBuilder = AudioAttributes.Builder()
            attributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
            attributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            MediaApiHelper.setAudioFocusAttributes(builder, attributesBuilder.build())
            MediaApiHelper.setAcceptsDelayedFocusGain(builder)
            // The cast requires getMainLooper to return a Looper; any other value throws
            // ClassCastException before a request is built.
            MediaApiHelper.setAudioFocusListener(
                builder,
                focusListener,
                Handler(getMainLooper.invoke() as Looper)
            )
            request = builder.build()
        }
        focusRequest = request
        // The callback's return value is passed back unchanged, e.g. the int result of
        // requestAudioFocus when called with AudioFocusInvoker mode 1.
        return callback.invoke(request)
    }
}
