/*
 * Asks the subscriber's repository to send a password-reset email. On the main dispatcher it then
 * runs ResetEmailSentAction, or ResetEmailFailedAction if the call throws.
 */
package app.account.ui

import app.detail.ProgramSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendResetEmailAction(
    val programSubscriber: ProgramSubscriber,
    val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { programSubscriber.repository.sendPasswordResetEmail(email) }
            .onSuccess { withContext(Dispatchers.Main, ResetEmailSentAction(programSubscriber, null)) }
            .onFailure { withContext(Dispatchers.Main, ResetEmailFailedAction(programSubscriber, null)) }
    }
}
