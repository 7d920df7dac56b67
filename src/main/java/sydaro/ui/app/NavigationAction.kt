package sydaro.ui.app

import app.account.ui.LoginFragment
import app.channel.Navigator2
import app.navigation2.SearchDestination
import app.navigation2.UserRegisterDestination
import app.routing.openDestination

class NavigationAction(
    private val receiver: Any,
    private val kind: Int,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    // kind 0 opens search, 1 opens user registration, 2 and 3 pass false or true to the fragment
    override operator fun invoke() {
        // Any kind other than 0, 1 or 2 sets the flag to true; kinds 0 and 1 need a Navigator2
        // receiver, the rest a LoginFragment, or the cast throws.
        when (kind) {
            0 -> openDestination((receiver as Navigator2).navigate, SearchDestination)
            1 -> openDestination((receiver as Navigator2).navigate, UserRegisterDestination)
            2 -> (receiver as LoginFragment).setFlag(false)
            else -> (receiver as LoginFragment).setFlag(true)
        }
    }
}
