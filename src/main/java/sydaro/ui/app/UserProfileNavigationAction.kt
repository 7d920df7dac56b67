package sydaro.ui.app

import app.channel.Navigator2
import app.util.openUserProfile

/**
 * Wraps the navigator in a stable object so it can be passed as a no-argument callback and
 * remembered across recompositions.
 */
class UserProfileNavigationAction(
    private val receiver: Navigator2,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        openUserProfile(this.receiver)
    }
}
