/*
 * Maps a click to a MainActivity action chosen by `index`: back navigation, cast filter updates,
 * playback toggling, forward and rewind commands to the cast controller, or navigation to a route.
 * Any index outside 0 to 9 falls back to back navigation.
 */
package app.detail

import android.view.View
import app.cast2.CastController
import app.cast2.CastCommand
import app.cast2.CastMediaRequest
import app.navigation2.NavigationRoute
import app.navigation2.ResultHelper
import com.telsano.sydaro.base.MainActivity

class NavClickListener(
    private val activity: MainActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> activity.onBackPressed()
            1 -> activity.onBackPressed()
            // Index 6 calls the same method with the two flags reversed.
            2 -> activity.castViewModel.updateFilters(true, false)
            3 -> activity.castController.togglePlayback()
            4 -> CastController.launchCommand(activity.castController, CastMediaRequest(CastCommand.FORWARD))
            5 -> CastController.launchCommand(activity.castController, CastMediaRequest(CastCommand.REWIND))
            6 -> activity.castViewModel.updateFilters(false, true)
            7 -> activity.castController.togglePlayback()
            // Navigates to `NavigationRoute.clickTarget` through the activity's navigate
            // controller.
            8 -> ResultHelper.navigateTo(activity.navigateController.navigate, NavigationRoute.clickTarget)
            9 -> activity.onBackPressed()
            else -> activity.onBackPressed()
        }
    }
}
