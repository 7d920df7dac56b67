/*
 * Supplies a dependency on each call: kind 0 returns the fragment's activity, and any other kind
 * fetches AnalyticsHelper from Koin.
 */
package app.search

import app.analytics.AnalyticsHelper
import org.koin.android.ext.android.get

class DependencyGetter(private val fragment: SearchFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity()
        else -> fragment.get<AnalyticsHelper>()
    }
}
