package errors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Reports a caught failure: logged under [category] and recorded as a non-fatal in Crashlytics.
 * Failures of the reporting itself (Firebase not initialised...) are swallowed.
 */
object ErrorReporter {
    fun report(category: String, message: String, throwable: Throwable) {
        runCatching {
            Timber.tag(category).e(throwable, message)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
