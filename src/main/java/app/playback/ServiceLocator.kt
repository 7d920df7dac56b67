/*
 * Resolves a dependency from the given component's Koin scope, with kind choosing the type. Kinds
 * 0, 3 and 5 yield AppTheme, 2 yields AnalyticsHelper, and 1, 4 and any other value yield
 * NavigationHooks. Each call does its own lookup; nothing is cached here.
 */
package app.playback

import android.content.ComponentCallbacks
import app.analytics.AnalyticsHelper
import navigation.NavigationHooks
import app.player3.AppTheme
import org.koin.android.ext.android.getKoinScope

class ServiceLocator(
    val callbacks: ComponentCallbacks,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> callbacks.getKoinScope().get<AppTheme>(AppTheme::class, null, null)
            1 -> callbacks.getKoinScope().get<NavigationHooks>(NavigationHooks::class, null, null)
            2 -> callbacks.getKoinScope().get<AnalyticsHelper>(AnalyticsHelper::class, null, null)
            3 -> callbacks.getKoinScope().get<AppTheme>(AppTheme::class, null, null)
            4 -> callbacks.getKoinScope().get<NavigationHooks>(NavigationHooks::class, null, null)
            5 -> callbacks.getKoinScope().get<AppTheme>(AppTheme::class, null, null)
            else -> callbacks.getKoinScope().get<NavigationHooks>(NavigationHooks::class, null, null)
        }
    }
}
