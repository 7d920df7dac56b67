/*
 * Runs account operations (login, refresh, account deletion) as suspend calls against the session
 * repository and the cache store. Every operation catches any thrown error with runCatching. It
 * then switches to the main dispatcher to run a success or failure action that carries the given
 * tab. currentUser and run read the session without reporting through actions.
 */
package app.account.ui

import androidx.lifecycle.ViewModel
import app.analytics.Gender
import app.cache.CacheStore
import app.content.data.RemoteContentRepository
import app.content.fetch.CollectFlow
import app.data.User
import app.session.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForgotPasswordViewModel(
    val userRepository: SessionRepository,
    val resultHandler: CacheStore,
) : ViewModel() {

    var password: String? = null
    var gender: Gender? = null
    var email: String? = null
    var token: String? = null
    var userId: String? = null

    /**
     * If resultHandler is not a RemoteContentRepository, the cast throws inside runCatching and
     * the failure action runs instead.
     */
    suspend fun deleteAccount(tab: ContentTab) {
        runCatching {
            // Account removal goes through the remote repository's client
            val client = (resultHandler as RemoteContentRepository).client
            client.execute(client.api, "Couldn't remove user account", "Couldn't remove user account", CollectFlow(2, null))
            withContext(Dispatchers.Main, DeleteAccountSuccessAction(tab, null))
        }.onFailure {
            withContext(Dispatchers.Main, DeleteAccountFailedAction(null, it, tab))
        }
    }

    suspend fun login(tab: ContentTab, newUser: User) {
        runCatching { userRepository.login(newUser) }
            .onSuccess { withContext(Dispatchers.Main, LoginSuccessAction(tab, it, null)) }
            .onFailure { withContext(Dispatchers.Main, LoginFailedAction(null, it, tab)) }
    }

    /**
     * Returns null both when no user exists and when the fetch throws, so callers cannot tell
     * these cases apart.
     */
    suspend fun currentUser(): User? {
        return runCatching { userRepository.fetchCurrentUser() }.getOrNull()
    }

    suspend fun refresh(tab: ContentTab, newUser: User) {
        runCatching { userRepository.refresh(newUser) }
            .onSuccess { withContext(Dispatchers.Main, RefreshSuccessAction(tab, null)) }
            .onFailure { withContext(Dispatchers.Main, RefreshFailedAction(null, it, tab)) }
    }

    /**
     * Takes the first element of the cached session. The block runs only when that element is
     * non-null; otherwise run returns null without calling it.
     */
    fun run(block: (ForgotPasswordViewModel, User) -> Unit): User? {
        val user = userRepository.cachedSession()?.first ?: return null
        block(this, user)
        return user
    }
}
