/*
 * Maps an integer index to a service class and fetches that service from the given component's
 * Koin scope, so every lazy dependency in the fragment can use this one provider type.
 */
package app.tournament

import app.channel.Navigator2
import app.analytics.AnalyticsHelper
import navigation.TournamentNavigation
import app.session.SessionRepository
import app.theme.AppTheme
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope

class KoinServiceProvider(private val callbacks: ComponentCallbacks, private val index: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        var serviceNeeded: Class<*>
        // Indexes 0 to 3 pick fixed classes; any other value, including negatives, falls back to
        // SessionRepository.
        when (index) {
            0 -> serviceNeeded = AnalyticsHelper::class.java
            1 -> serviceNeeded = Navigator2::class.java
            2 -> serviceNeeded = TournamentNavigation::class.java
            3 -> serviceNeeded = AppTheme::class.java
            else -> serviceNeeded = SessionRepository::class.java
        }
        // The result is untyped, so each caller must cast it to the class its index selects.
        return callbacks.getKoinScope().get<Any?>(serviceNeeded.kotlin, null, null)
    }
}
