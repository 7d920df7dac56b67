package log

import timber.log.Timber

/**
 * Marker log lines at one level each, under the tag named just before through
 * `AppLog.tree.tag(...)` (Timber's one-shot tag).
 */
object LogTree {
    private const val MARK = "%s"

    fun debug() = Timber.d(MARK, "")

    fun info() = Timber.i(MARK, "")

    fun error() = Timber.e(MARK, "")
}
