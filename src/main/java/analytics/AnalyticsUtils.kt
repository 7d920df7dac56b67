package analytics

import timber.log.Timber

/**
 * MainActivity's lifecycle log lines, on Timber like logging.AppLog: `track(tag)` names the
 * one-shot tag that the following tracking.EventTracker.update() line logs under.
 */
object AnalyticsUtils {
    fun track(tag: String) {
        Timber.tag(tag)
    }
}
