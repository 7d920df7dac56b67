package app.log

import timber.log.Timber

/**
 * Debug lines through Timber. The callers (the Cast callbacks in app.ui2) pass only the format
 * arguments, so the line is those arguments joined.
 */
object DebugLog {
    fun debug(vararg args: Any?) = Timber.d(args.joinToString(" "))
}
