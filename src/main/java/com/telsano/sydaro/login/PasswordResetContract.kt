/*
 * Pairs a presenter that requests a password reset for an email with a view that shows success or
 * failure.
 */
package com.telsano.sydaro.login

import com.telsano.sydaro.base.BasePresenter
import com.telsano.sydaro.base.BaseView

interface PasswordResetContract {


    interface View : BaseView<Presenter> {
        fun showResetPasswordRequestSuccess()
        fun showResetPasswordRequestFailure()
    }


    interface Presenter : BasePresenter {
        fun sendResetPasswordRequest(email: String)

    }

}
