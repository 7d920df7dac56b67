/*
 * Reloads the user, ignoring any failure, and then shows the dialog on the main thread either way.
 */
package app.account.ui

import app.coroutines.launchOnMain

class ReloadUserCoroutine(private val fragment: ResendEmailFragment) {
    suspend fun show() {
        runCatching {
            fragment.sessionRepository.reloadUser()
        }
        launchOnMain {
            ShowDialogCoroutine(fragment).show()
        }
    }
}
