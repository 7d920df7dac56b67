/*
 * Wraps a navigator as a no-argument callback that calls navigateToUserProfile.
 */
package sydaro.ui.app

import app.channel.Navigator2

class UserProfileNavigationAction(
    private val receiver: Navigator2,
) : () -> Unit {
    override operator fun invoke() {
        receiver.navigateToUserProfile()
    }
}
