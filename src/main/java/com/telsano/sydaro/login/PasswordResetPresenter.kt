/*
 * Sends the reset-password request for the fragment's view inside launchSilent, then reports the
 * outcome to that view on the main dispatcher.
 */
package com.telsano.sydaro.login

import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.util.launchSilent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PasswordResetPresenter(
    val view: PasswordResetContract.View
): PasswordResetContract.Presenter, KoinComponent {

    val userRepository: UserRepository by inject()

    override fun sendResetPasswordRequest(email: String) {
        launchSilent {

            // runCatching turns any exception from resetPassword into a failed Result, so exactly
            // one of the two branches below runs.
            val resetRequest = runCatching {
                userRepository.resetPassword(email)
            }

            if (resetRequest.isSuccess) {
                withContext(Dispatchers.Main){
                    view.showResetPasswordRequestSuccess()
                }
            }

            if (resetRequest.exceptionOrNull() != null) {
                withContext(Dispatchers.Main) {
                    view.showResetPasswordRequestFailure()
                }
            }
        }
    }
}
