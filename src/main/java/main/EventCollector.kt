package main

import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.pushnotification.NotificationDialog
import com.telsano.sydaro.ui.base.UiBaseAppState

/**
 * Reacts to the main view model's app state while MainActivity is started: a new version-dialog
 * request shows the dialog, a raised logout flag logs the user out (as an expired token does) and
 * a raised error flag opens the error screen. Each is acted on once, when it changes.
 * [completion] is unused.
 */
class EventCollector(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (UiBaseAppState) -> Unit {

    private var last: UiBaseAppState? = null

    override suspend fun invoke(state: UiBaseAppState) {
        val previous = last
        last = state
        val dialog = state.shouldShowVersionDialog
        if (dialog != null && dialog !== previous?.shouldShowVersionDialog) {
            NotificationDialog(dialog.redirect, dialog.message ?: activity.getString(R.string.generic_error))
                .show(activity.supportFragmentManager, null)
        }
        if (state.shouldLogout && previous?.shouldLogout != true) {
            activity.expiredTokenReceiver.onReceive(activity, null)
        }
        if (state.hasError && previous?.hasError != true) {
            activity.navigationCallbacks.navigateToError()
        }
    }
}
