/*
 * Destination content that draws the user subscription bills history screen at full size. It hands
 * the screen the CardStyle given at construction, with null back and register-navigation
 * callbacks, and reads nothing from the back stack entry.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.config.CardStyle
import app.ui.user.UserSubscriptionBillsHistoryScreen

internal class HomeScreenRoute(val dependency: CardStyle) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, composer: Composer, handle: Int) {
        UserSubscriptionBillsHistoryScreen(dependency = this.dependency, modifier = Modifier.fillMaxSize(), onBack = null, onNavigateToRegister = null, composer)
    }
}
