/*
 * Takes the uri of a downloaded image and sends it in a story-sharing intent: actionId 0 builds
 * the Facebook story action, and any other value builds the Instagram one. Both branches mark the
 * intent as PNG, attach the uri as the interactive asset along with two background colours, and
 * grant the target package read access to the uri. They launch through the activity's
 * resultLauncher. Either way, the activity's resultLiveData observers are removed afterwards, so a
 * later uri no longer reaches this handler.
 */
package app.share

import android.content.Intent
import android.net.Uri
import com.telsano.sydaro.R
import com.telsano.sydaro.share.ShareActivity

class StoryShareHandler(private val activity: ShareActivity, private val actionId: Int) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        when (actionId) {
            0 -> {
                Intent("com.facebook.stories.ADD_TO_STORY").apply {
                    type = "image/png"
                    putExtra("interactive_asset_uri", uri)
                    putExtra("com.facebook.platform.extra.APP_ID", "YOUR_FACEBOOK_APP_ID")
                    putExtra("top_background_color", activity.resources.getString(R.color.blue))
                    putExtra("bottom_background_color", activity.resources.getString(R.color.colorPrimary))

                    with(activity) {
                        grantUriPermission("com.facebook.katana", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // A null resolveActivity result means no installed app handles the action,
                        // so nothing is launched, but the observers are still removed.
                        if (packageManager.resolveActivity(this@apply, 0) != null) resultLauncher.launch(this@apply)
                        viewModel.resultLiveData.removeObservers(this)
                    }
                }
            }

            else -> {
                Intent("com.instagram.share.ADD_TO_STORY").apply {
                    type = "image/png"
                    putExtra("source_application", activity.packageName)
                    putExtra("interactive_asset_uri", uri)
                    putExtra("top_background_color", activity.resources.getString(R.color.blue))
                    putExtra("bottom_background_color", activity.resources.getString(R.color.colorPrimary))

                    with(activity) {
                        grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        if (packageManager.resolveActivity(this@apply, 0) != null) resultLauncher.launch(this@apply)
                        viewModel.resultLiveData.removeObservers(this)
                    }
                }
            }
        }
    }
}
