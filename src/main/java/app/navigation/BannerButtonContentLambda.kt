/*
 * Navigation destination content that ignores the back stack entry and its arguments and always
 * draws the password reset screen filling all available space.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.ui.content.PasswordResetScreen

internal object BannerButtonContentLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        PasswordResetScreen(modifier = Modifier.fillMaxSize(), dependency2)
    }
}
