/*
 * Base class for navigation destinations; subclasses override toPath to turn typed arguments into
 * a concrete path.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

abstract class BaseRoute(
    val route: String,
    val fallbackTitle: String? = route,
    val saveToBackStack: Boolean = false
) {
    /**
     * By default the path is the route string unchanged, and both arguments are ignored.
     */
    open fun toPath(navArgs: NavRoute?, savedStateHandle: SavedStateHandle): String = route
}
