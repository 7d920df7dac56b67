/*
 * Builds the email-confirmation path. It fills the token query value from ConfirmEmailArgs, and
 * falls back to the route template when no token is available.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument

class ConfirmEmailResultRoute: BaseRoute(route = "usuario/confirmar?token={token}", fallbackTitle = "confirm_email_result_screen") {
    companion object {
        val CONFIRM_EMAIL_RESULT = ConfirmEmailResultRoute()
        /**
         * Declares the token argument with default settings, so unlike the path argument in
         * HomeRoute it is not marked nullable.
         */
        val CONFIRM_EMAIL_ARGUMENTS = listOf(navArgument("token") { })
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        val token = when(val confirmEmailArgs = args) {
            null -> null
            is ConfirmEmailArgs -> confirmEmailArgs.token
            else -> null
        }
        // A missing or foreign argument yields the template with {token} left unfilled. A token
        // abc gives usuario/confirmar?token=abc, with the token inserted as given.
        return if(token != null) "usuario/confirmar?token=${token}"
        else route
    }
}
