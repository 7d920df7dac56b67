package playerapi

import android.os.Binder

/**
 * Local binder handed out by the playback service when MediaSessionService does not handle the
 * bind intent, so in-process clients (the application's service connection) reach the running
 * service instance. [service] is asked again on every call.
 */
class PlaybackBinder(private val service: () -> PlaybackCallbacks) : Binder() {
    fun getService(): PlaybackCallbacks = service()
}
