/*
 * Checks an email token through the user repository inside launchSilent and passes the outcome to
 * the result fragment. An exception is shown as false rather than propagated.
 */
package com.telsano.sydaro.user

import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.util.launchSilent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfirmEmailPresenter(val view: ConfirmEmailResultFragment): KoinComponent {

    val userRepository: UserRepository by inject()

    fun verifyEmailWithToken(token: String) {
        launchSilent {
            runCatching { userRepository.verifyEmailWithToken(token) }
                .onSuccess { view.showResult(it) }
                .onFailure { view.showResult(false) }
        }
    }

}
