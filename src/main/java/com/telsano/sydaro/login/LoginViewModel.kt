/*
 * Holds the sign-up form fields and passes login, registration, update and account-removal calls
 * to two user repositories, reporting results through a Listener. Registration, update and social
 * login use the legacy repository, while removal uses the domain one. The listener-based methods
 * catch failures and switch to the main dispatcher before calling back, so callers may launch them
 * from any dispatcher.
 */
package com.telsano.sydaro.login

import androidx.lifecycle.ViewModel
import com.telsano.sydaro.analytics.AnalyticsUserGender
import com.telsano.sydaro.data.User
import com.telsano.sydaro.data.UserCredentials
import com.telsano.sydaro.data.source.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginViewModel(
    private val legacyUserRepository: UserRepository,
    private val userRepository: com.telsano.sydaro.domain.repository.UserRepository
) : ViewModel() {

    /**
     * Every callback has an empty default body, so implementers override only what they need.
     */
    interface Listener {
        fun showSuccessToRegister(user: User) {}
        fun showFailureToRegister(message: Int?) {}
        fun showFailureToRegister(message: String?) {}
        fun showSuccessToUpdate() {}
        fun showSuccessToRemoveAccount() {}
        fun showFailureToRemoveAccount(message: String?) {}
    }

    /**
     * These form fields stay set until clear() resets all five to null.
     */
    var userEmail: String? = null
    var userName: String? = null
    var userPassword: String? = null
    var userGender: AnalyticsUserGender? = null
    var userBirthdate: String? = null

    /**
     * Calls block, with this view model as receiver, on the first element of the logged-in pair
     * and returns that user; if no user is logged in it returns null and block is not run.
     */
    fun withUser(block: LoginViewModel.(User) -> Unit = {}): User? {
        return legacyUserRepository.getLoggedUser()?.first?.also {
            this.block(it)
        }
    }

    fun setLoggedUser(loggedUser: Pair<User, UserCredentials>?) {
        legacyUserRepository.setLoggedUser(loggedUser)
    }

    suspend fun getSocialLogin(provider: String, token: String): Pair<User, UserCredentials> {
        return legacyUserRepository.getSocialLogin(provider, token)
    }

    suspend fun registerUser(listener: Listener, user: User) {
        runCatching { legacyUserRepository.registerUser(user) }
            .onSuccess {
                withContext(Dispatchers.Main) {
                    listener.showSuccessToRegister(it.first)
                }
            }
            .onFailure {
                withContext(Dispatchers.Main) {
                    listener.showFailureToRegister(it.message)
                }
            }
    }

    suspend fun updateUser(listener: Listener, user: User) {
        runCatching { legacyUserRepository.updateUser(user) }
            .onSuccess {
                withContext(Dispatchers.Main) {
                    listener.showSuccessToUpdate()
                }
            }
            .onFailure {
                withContext(Dispatchers.Main) {
                    // Update failures go through the register-failure callback and pass a possibly
                    // null message.
                    listener.showFailureToRegister(it.message)
                }
            }
    }

    suspend fun userMyAccount(): User? {
        // Any failure becomes null, the same result as having no account.
        return runCatching { legacyUserRepository.myAccount() }.getOrNull()
    }

    suspend fun removeCurrentUser(listener: Listener) {
        // The success callback runs inside runCatching, so an exception thrown by the listener is
        // reported as a removal failure too.
        runCatching {
            userRepository.removeCurrentUser()
            withContext(Dispatchers.Main) {
                listener.showSuccessToRemoveAccount()
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                Timber.tag("LoginViewModel").e(it)
                listener.showFailureToRemoveAccount(it.message)
            }
        }
    }

    fun clear() {
        userEmail = null
        userName = null
        userPassword = null
        userGender = null
        userBirthdate = null
    }
}
