/*
 * Gives views a presenter and default loading, error and activity-state behaviour. The error
 * defaults act only when the implementer is a Fragment, and then reach the hosting activity, if
 * any, through launchUiSilent.
 */
package com.telsano.sydaro.base

import androidx.fragment.app.Fragment
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.showError
import com.telsano.sydaro.util.showSoftError
import timber.log.Timber

interface BaseView<T> {
    var presenter: T

    fun showLoading() {}
    fun hideLoading() {}

    fun showError(exception: Throwable) {
        // Only showError logs the exception; showSoftError does not.
        Timber.e(exception)
        if(this is Fragment) {
            launchUiSilent {
                activity?.showError(exception)
            }
        }
    }

    fun showSoftError(exception: Throwable) {
        if(this is Fragment) {
            launchUiSilent {
                activity?.showSoftError(exception)
            }
        }
    }

    fun isActive(): Boolean {
        // A view that is not a Fragment must override this, or calling it throws
        // NotImplementedError.
        return if(this is Fragment) this.isAdded else throw NotImplementedError("isActive not overriden in a non-fragment view")
    }
}
