/*
 * Validates login input, then signs in and loads the account through the repository in a
 * main-thread coroutine, passing the account to the view on success or showing a soft error on
 * failure.
 */
package com.telsano.sydaro.login

import com.telsano.sydaro.data.source.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class LoginPresenter(private val view: LoginContract.View, val userRepository: UserRepository) :
    LoginContract.Presenter {

    private val emailRegex = "^[\\w\\.-]+@[\\w\\-]+(\\.[a-z]+)+$"

    override fun login(email: String, password: String) {
        CoroutineScope(Dispatchers.Main).launch {
            view.hideUserError()
            // The non-short-circuit and runs both checks, so each field's error state is updated
            // even when the email is already invalid.
            if (checkEmail(email) and checkPassword(password)) {
                coroutineScope {
                    runCatching {
                        view.showLoading()
                        userRepository.login(email, password)
                        userRepository.myAccount()
                    }.onFailure {
                        view.showSoftError(it)
                        view.hideLoading()
                    }.onSuccess {
                        view.showOnBoarding(it)
                        view.updateFragment(it)
                    }.getOrNull()
                }
            }
        }
    }


    private fun checkEmail(email: String): Boolean {
        val valid = Pattern.compile(emailRegex)
            .matcher(email).matches()
        if (valid)
            view.hideEmailError()
        else
            view.showEmailError()
        return valid
    }

    private fun checkPassword(password: String): Boolean {
        val valid = password.isNotEmpty()
        if (valid)
            view.hidePasswordError()
        else
            view.showPasswordError()
        return valid
    }

}
