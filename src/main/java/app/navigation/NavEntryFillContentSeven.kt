/*
 * Holds a navigation destination body that ignores its back stack entry and draws
 * ContentTypeScreen over all available space.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal object NavEntryFillContentSeven {
    val instance: @Composable (NavBackStackEntry) -> Unit = { _ -> ContentTypeScreen(Modifier.fillMaxSize()) }
}
