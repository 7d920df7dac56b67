package main

import androidx.lifecycle.withResumed
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.ui.base.UiBaseAppState
import com.telsano.sydaro.util.openVersionDialog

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
            // The dialog (CustomAlertDialog) shows only in a resumed activity and drops an earlier
            // show, so a check answered before the activity resumes (a cached one on recreation)
            // waits for it.
            activity.lifecycle.withResumed { activity.openVersionDialog(dialog.redirect, dialog.message) }
        }
        if (state.shouldLogout && previous?.shouldLogout != true) {
            activity.expiredTokenReceiver.onReceive(activity, null)
        }
        if (state.hasError && previous?.hasError != true) {
            activity.navigationCallbacks.navigateToError()
        }
    }
}
