/*
 * Pairs a view and a presenter for a password change: the presenter sends a PasswordChange, and
 * the view shows success or the error.
 */
package com.telsano.sydaro.login

import com.telsano.sydaro.base.BasePresenter
import com.telsano.sydaro.base.BaseView
import com.telsano.sydaro.data.source.remote.PasswordChange

interface ChangePasswordContract {

    interface View : BaseView<ChangePasswordContract.Presenter> {
        fun showChangePasswordRequestSuccess()
        fun showChangePasswordRequestFailure(error: Throwable)
    }

    interface Presenter : BasePresenter {
        fun sendResetPasswordRequest(passwordChange: PasswordChange)
    }
}
