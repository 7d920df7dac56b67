package logging

import timber.log.Timber

/** Log entry point used as `Logger.Default.tag("...")`; the same Timber forest as AppLog.tree. */
object Logger {
    val Default: Timber.Forest get() = Timber.Forest
}
