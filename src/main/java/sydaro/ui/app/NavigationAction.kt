package sydaro.ui.app

import app.channel.Navigator2
import com.telsano.sydaro.base.BaseView

class NavigationAction(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {
    // kind 0 opens search, 1 opens user registration, 2 and 3 hide or show the fragment's loading
    override operator fun invoke() {
        // Any kind other than 0, 1 or 2 shows the loading; kinds 0 and 1 need a Navigator2
        // receiver, the rest a loading view such as LoginFragment, or the cast throws.
        when (kind) {
            0 -> (receiver as Navigator2).navigateToSearch()
            1 -> (receiver as Navigator2).navigateToUserRegister()
            2 -> (receiver as BaseView<*>).hideLoading()
            else -> (receiver as BaseView<*>).showLoading()
        }
    }
}
