package app.account

import android.view.View
import app.analytics.EventType
import app.coroutines.launchTask
import app.ui2.doUserLogout
import app.ui2.withMainActivity
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.user.UserConfigMenuFragment

/**
 * Click handler for one user settings row; index picks the action.
 */
class UserConfigClickListener(
    val fragment: UserConfigMenuFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // Row 0 logs the user out and then reloads the channel program with false on the
            // activity's main scope.
            0 -> {
                (fragment.activity as? MainActivity)?.also { appCompatActivity ->
                    doUserLogout(appCompatActivity, fragment.userManager.value) {}
                    // Started straight after doUserLogout; it does not wait for the empty
                    // callback.
                    launchTask(appCompatActivity.mainScope) {
                        appCompatActivity.channelViewModel.loadChannelProgram(false)
                    }
                }
            }

            1 -> fragment.withMainActivity {
                navigateUtil.showEditAccountFragment()
            }

            // Rows 2 to 4 only set the navigation title and send a NAVIGATION event; the inner
            // fragment shadows the outer one with the same value.
            2 -> {
                (fragment.getString(R.string.terms_of_use) to fragment).also { (title, fragment) ->
                    ((fragment.activity as? MainActivity)?.navigateController)?.setTitle(title)
                    fragment.tracker.value.sendEvent(
                        EventType.NAVIGATION,
                        "page_info_user_terms",
                        "Termos de Uso"
                    )
                }
            }

            3 -> {
                (fragment.getString(R.string.terms_and_privacy) to fragment).also { (title, fragment) ->
                    ((fragment.activity as? MainActivity)?.navigateController)?.setTitle(title)
                    fragment.tracker.value.sendEvent(
                        EventType.NAVIGATION,
                        "page_info_privacy",
                        "Termos de Privacidade"
                    )
                }
            }

            else -> {
                (fragment.getString(R.string.editorial_principles) to fragment).also { (title, fragment) ->
                    ((fragment.activity as? MainActivity)?.navigateController)?.setTitle(title)
                    fragment.tracker.value.sendEvent(
                        EventType.NAVIGATION,
                        "page_info_editorial_principles",
                        "Princípios Editoriais"
                    )
                }
            }
        }
    }
}
