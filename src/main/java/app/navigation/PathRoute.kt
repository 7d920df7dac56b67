/*
 * Browser destination content. On each invocation it initializes the app theme, then normalizes
 * the path navigation argument. It then draws the browser screen with that path, plus the
 * callback, view model and CardStyle supplied at construction.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.config.CardStyle
import app.navigation2.BrowserArgs
import app.navigation2.HomeRoute
import app.ui.BrowserScreen
import app.theme.AppTheme

/**
 * content is a callback taking two strings, handed unchanged to BrowserScreen along with the view
 * model and CardStyle.
 */
internal class PathRoute(val content: Function2<String, String, Unit>, val handle: ChannelViewModel, val dependency: AppTheme, val repository: CardStyle) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        // The theme's initialize runs on every invocation of this content, before the path
        // argument is read.
        this.dependency.initialize()
        val state = HomeRoute.HOME
        val content = dependency.arguments
        val route = this.handle.savedState
        // A missing argument bundle or path argument gives an empty path without calling
        // normalizeRouteName.
        val s = content?.getString("path")?.let { path ->
            HomeRoute.normalizeRouteName(value = path)
        } ?: ""
        BrowserScreen(args = BrowserArgs(path = s), content = this.content, handle = this.handle, repository = this.repository, modifier = Modifier.fillMaxSize(), composer = dependency2)
    }
}
