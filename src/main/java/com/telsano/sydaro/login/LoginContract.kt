/*
 * Declares the login screen's view and presenter pair: the presenter takes an email and password,
 * and the view toggles per-field errors, opens password reset and receives the logged-in user.
 */
package com.telsano.sydaro.login

import com.telsano.sydaro.base.BasePresenter
import com.telsano.sydaro.base.BaseView
import com.telsano.sydaro.data.User

interface LoginContract {

    interface View : BaseView<Presenter> {
        fun showUserError()
        fun hideUserError()
        fun showEmailError()
        fun hideEmailError()
        fun showPasswordError()
        fun hidePasswordError()
        fun openPasswordReset()
        fun showOnBoarding(user: User)
        fun updateFragment(user: User)
    }

    interface Presenter : BasePresenter {
        fun login(email: String, password: String)
    }

}
