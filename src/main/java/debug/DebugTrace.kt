package debug

import log.LogTree

/**
 * Marker lines under the tag named just before (`Logger.Default.tag(...)`, Timber's one-shot tag).
 * The values given to [trace] are not logged, as with the bare markers of log.LogTree.
 */
object DebugTrace {
    fun trace(vararg values: Any?) = LogTree.debug()

    fun traceError() = LogTree.error()
}
