/*
 * Web view destination that reads WebViewArgs from the view model's saved state under the key
 * web_view and draws the web view screen at full size.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.WebViewArgs
import app.navigation2.WebViewDestination
import app.ui.webview.WebViewScreen

internal class WebViewRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, composer: Composer, handle: Int) {
        val state = WebViewDestination.WEB_VIEW
        val content = dependency.arguments
        val route = this.handle.savedState
        // If no WebViewArgs are stored under web_view, the screen is given WebViewArgs with an
        // empty url.
        WebViewScreen(args = route.get<WebViewArgs>("web_view") ?: WebViewArgs(url = ""), modifier = Modifier.fillMaxSize(), composer)
    }
}
