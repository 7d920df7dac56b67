package app.account

import android.view.View
import android.widget.TextView
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.user.UserConfigFragment
import com.telsano.sydaro.user.UserConfigMenuFragment
import com.telsano.sydaro.user.WebViewFragment
import com.telsano.sydaro.util.doUserLogout

/**
 * Click handler for one user settings row; index picks the action.
 */
class UserConfigClickListener(
    val fragment: UserConfigMenuFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // Row 0 logs the user out, leaves the profile under the settings (it has no user to
            // show any more), then prepares the app again for the logged-out session.
            0 -> {
                (fragment.activity as? MainActivity)?.also { appCompatActivity ->
                    appCompatActivity.doUserLogout(fragment.userManager.value) { appCompatActivity.navigation.navigateUp() }
                    appCompatActivity.onUserLoggedChange(false)
                }
            }

            // Rows 2 to 4 send their page's audience event, put its title in the header and open
            // the page in the settings screen's container.
            2 -> {
                fragment.tracker.value.audienceOnSeeTerms()
                openPage(fragment.getString(R.string.terms_of_use), "LNK_PAGE_TERMOS")
            }

            3 -> {
                fragment.tracker.value.audienceOnSeePrivacy()
                openPage(fragment.getString(R.string.terms_and_privacy), "LNK_PAGE_PRIVACIDADE")
            }

            else -> {
                fragment.tracker.value.audienceOnSeeEditorialPrinciples()
                openPage(fragment.getString(R.string.editorial_principles), "LNK_PAGE_PRINCIPIOS")
            }
        }
    }

    private fun openPage(title: String, page: String) {
        (fragment.parentFragment as? UserConfigFragment)?.also { config ->
            config.view?.findViewById<TextView>(R.id.content_detail_header)?.text = title
            config.replaceFragmentContainer(WebViewFragment.newInstance(page))
        }
    }
}
