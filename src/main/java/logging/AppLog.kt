package logging

import log.LogTree
import timber.log.Timber

/**
 * The app's log entry points, on Timber. `tree` and `logger` are Timber's forest: a call such as
 * `AppLog.tree.tag("PlaybackService")` names the tag that the next [log.LogTree] call logs under.
 */
object AppLog {
    val tree: Timber.Forest get() = Timber.Forest
    val logger: Timber.Forest get() = Timber.Forest

    fun logInfo(category: String, args: Array<String>, message: String) {
        Timber.tag(category).i(message, *args)
    }

    fun logFailure(category: String, message: String, throwable: Throwable) {
        Timber.tag(category).e(throwable, message)
    }

    fun logError(category: String, throwable: Throwable) {
        Timber.tag(category).e(throwable)
    }
}

/** Logs a bare marker at debug level under the tag set last. */
fun Timber.Forest.log() = LogTree.debug()

/** Logs a bare marker at error level under the tag set last. */
fun Timber.Forest.logError() = LogTree.error()
