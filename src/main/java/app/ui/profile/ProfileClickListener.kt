/*
 * One click listener class serves all of the profile screen's buttons, and the id picks the
 * action. Ids 0 to 3 and 5 navigate through MainActivity. Id 4 goes through ResultHelper with
 * TrackingSource.Config. Any other id acts as a back press.
 */
package app.ui.profile

import android.view.View
import app.actions.ClickLambda
import app.helpers.ResultHelper
import app.navigation2.NavLambda
import app.navigation2.TrackingSource
import app.ui2.withMainActivity
import com.telsano.sydaro.base.MainActivity

class ProfileClickListener(  private val fragment: ProfileFragment, private val id: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {

        when (id) {
            0 -> {
                // The dataDeeplink argument is removed before navigating, so the fragment no
                // longer carries it afterwards.
                fragment.arguments?.remove("dataDeeplink")

                (fragment.activity as? MainActivity)?.apply {
                    navigateController.navigateWith(false, ClickLambda(10))
                }
            }
            1 -> fragment.withMainActivity(NavLambda(14))
            2 -> fragment.withMainActivity(NavLambda(15))
            3 -> fragment.withMainActivity(NavLambda(12))
            // Does nothing when the host activity is not a MainActivity.
            4 -> (fragment.activity as? MainActivity)?.let { map ->
                val navigate = map.navigateController.navigate

                ResultHelper.navigateTo(navigate, TrackingSource.Config)
            }
            5 -> fragment.withMainActivity(NavLambda(13))
            else ->
                fragment.activity?.onBackPressed()
        }
    }
}
