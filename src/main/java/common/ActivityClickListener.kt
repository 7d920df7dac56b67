package common

import android.view.View
import com.telsano.sydaro.base.MainActivity

/**
 * The header and login-form buttons of the view-based screens: [kind] says where a click goes
 * (2 menu/settings, 3 search, 4 home, 5 profile, 8 login, 9 register, 10 close).
 */
class ActivityClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val navigation = activity.navigationCallbacks
        when (kind) {
            2 -> navigation.navigateToUserConfig()
            3 -> navigation.navigateToSearch()
            4 -> navigation.navigateToHome()
            5 -> navigation.navigateToUserProfile()
            8 -> navigation.navigateToLogin()
            9 -> navigation.navigateToUserRegister()
            else -> navigation.popBackStack()
        }
    }
}
