/*
 * Sends a password change through the injected user repository and reports the outcome to the
 * view, calling the success method when the repository call returns and the failure method with
 * the thrown error otherwise.
 */
package com.telsano.sydaro.login

import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.data.source.remote.PasswordChange
import com.telsano.sydaro.util.launchSilent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChangePasswordPresenter(val view: ChangePasswordContract.View) :
    ChangePasswordContract.Presenter, KoinComponent {

    /**
     * Resolved lazily from Koin on first use.
     */
    val userRepository: UserRepository by inject()

    override fun sendResetPasswordRequest(passwordChange: PasswordChange) {
        launchSilent {
            runCatching {
                userRepository.passwordChange(passwordChange)
            }.onSuccess {
                view.showChangePasswordRequestSuccess()

            }.onFailure {
                view.showChangePasswordRequestFailure(it)
            }
        }
    }

}
