/*
 * A single function object whose arity field picks one of many fixed bodies. Some bodies configure
 * a NavArgumentBuilder as a string argument, and one sets launchSingleTop on a NavOptionsBuilder.
 * The rest take the MainActivity and drive its navigateController: going back, going home,
 * resetting, or passing a fixed route to navigate.onVersionChanged. Each branch casts p1, so the
 * caller must pass the type that the chosen arity expects, or a ClassCastException is thrown.
 */
package app.navigation2

import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import app.layout.ValueHolder
import app.main.resetNavigation
import app.navigation.onVersionChanged
import com.telsano.sydaro.base.MainActivity

// Classe para tratar lambdas passados como parâmetros; arity escolhe qual corpo é executado
class NavLambda(val arity: Int) : (Any?) -> Any? {
    /**
     * arity is fixed at construction, so a given instance runs the same branch on every call.
     */
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            // Arities 0, 1, 4 and 5 make an optional string argument that defaults to an empty
            // string; arities 2 and 3 leave the argument required.
            0 -> {(p1 as NavArgumentBuilder).apply {type = NavType.StringType; defaultValue = ""}; Unit}
            1 -> {(p1 as NavArgumentBuilder).apply {type = NavType.StringType; defaultValue = ""}; Unit}
            2 -> {(p1 as NavArgumentBuilder).apply {type = NavType.StringType}; Unit}
            3 -> {(p1 as NavArgumentBuilder).apply {type = NavType.StringType}; Unit}
            4 -> {(p1 as NavArgumentBuilder).apply {type = NavType.StringType; defaultValue = ""}; Unit}
            5 -> {(p1 as NavArgumentBuilder).apply {type = NavType.StringType; defaultValue = ""}; Unit}
            6 -> {p1 as Placeable.PlacementScope; Unit}
            7 -> {p1 as ValueHolder}
            // Arities 8 and 18 both call navigateBack, and 15 and 19 both call navigateHome.
            8 -> {(p1 as MainActivity).navigateController.navigateBack(); Unit}
            9 -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(FetchProgramContinuation.ROUTE); Unit}
            10 -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(FetchProgramContinuation.ROUTE); Unit}
            // Makes the navigation reuse the destination already on top instead of pushing a
            // second copy.
            11 -> {(p1 as NavOptionsBuilder).launchSingleTop = true; Unit}
            12 -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(MenuRoute.ROUTE); Unit}
            13 -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(ItemTextUpdater.ROUTE); Unit}
            14 -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(DrawerRoute.ROUTE); Unit}
            15 -> {(p1 as MainActivity).navigateController.navigateHome(); Unit}
            16 -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(SelectEpisodeContinuation.ROUTE); Unit}
            // Hands the whole controller to resetNavigation rather than calling a method on it.
            17 -> {resetNavigation((p1 as MainActivity).navigateController); Unit}
            18 -> {(p1 as MainActivity).navigateController.navigateBack(); Unit}
            // Any arity above 19, and any negative one, goes to ProfileEvents.ProfileScreen.
            19 -> {(p1 as MainActivity).navigateController.navigateHome(); Unit}
            else -> {(p1 as MainActivity).navigateController.navigate.onVersionChanged(ProfileEvents.ProfileScreen); Unit}
        }
    }
}
