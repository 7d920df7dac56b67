/*
 * Destination content that draws the user subscription screen at full size with the CardStyle
 * given at construction. It passes null back and register-navigation callbacks and reads nothing
 * from the back stack entry.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.config.CardStyle
import app.ui.user.UserSubscriptionScreen

internal class FeedScreenRoute(val dependency: CardStyle) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, composer: Composer, handle: Int) {
        UserSubscriptionScreen(dependency = this.dependency, modifier = Modifier.fillMaxSize(), onBack = null, onNavigateToRegister = null, composer)
    }
}
