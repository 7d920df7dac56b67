package viewmodel

import com.telsano.sydaro.base.MainActivity

/** What happens after a finished login flow: kind 6 goes home. */
class NavigationAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 6) activity.navigationCallbacks.navigateToHome()
    }
}
