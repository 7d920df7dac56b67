package errors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Logs a caught failure under [tag] and records it in Crashlytics with [title] as the message,
 * as domain.extension.logException does.
 */
object ErrorReporter {
    fun report(tag: String, title: String, throwable: Throwable?) {
        val exception = Exception(title, throwable)
        // Logging failures, such as Firebase not initialised, are swallowed.
        runCatching {
            Timber.tag(tag).e(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
