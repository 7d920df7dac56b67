package callbacks

import timber.log.Timber

/** Logs that the device with [token] was subscribed to the FCM "test" topic (kind 3). */
class TokenCallback(private val token: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        Timber.tag("FIREBASE_FCM").d("Subscribed to topic test with token %s", token)
    }
}
