package tracking

import log.LogTree

/** Logs the debug marker line under the tag named just before by analytics.AnalyticsUtils.track. */
object EventTracker {
    fun update() = LogTree.debug()
}
