/*
 * Supplies lazy initializers for ProfileFragment. Id 0 resolves AnalyticsHelper from Koin, and any
 * other id resolves SessionRepository.
 */
package app.ui.profile

import app.analytics.AnalyticsHelper
import app.session.SessionRepository
import org.koin.android.ext.android.get

class KoinLazyProvider(private val fragment: ProfileFragment, private val id: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (id) {
            0 -> fragment.get<AnalyticsHelper>()
            else -> fragment.get<SessionRepository>()
        }
}
