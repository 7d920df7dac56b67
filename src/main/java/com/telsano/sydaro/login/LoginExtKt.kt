/*
 * Wires a material button to a hidden Facebook LoginButton that is forced to web-only login with
 * the email permission. A click logs out the social user, shows loading and clicks the hidden
 * button. The registered callback forwards a successful token and hides loading on cancel or
 * error. Callers must feed the returned CallbackManager the fragment's activity results, or the
 * callback never fires.
 */
@file:JvmName("LoginExtKt")

package com.telsano.sydaro.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.material.button.MaterialButton
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.util.doSocialUserLogout
import timber.log.Timber

fun MaterialButton.setupFacebook(
    fragment: Fragment,
    handleFacebookSignInResult: (accessToken: AccessToken) -> Unit,
    hideLoading: () -> Unit,
    showLoading: () -> Unit
): CallbackManager? {
    // Returns null without wiring anything when the fragment has no activity or is hosted by
    // another activity type, so callers must handle a missing CallbackManager.
    val activity = fragment.activity as? MainActivity ?: return null
    LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY)
    val mLoginButton = LoginButton(activity)
    mLoginButton.loginBehavior = LoginBehavior.WEB_ONLY
    mLoginButton.setPermissions("email")
    mLoginButton.setFragment(fragment)

    setOnClickListener {
        activity.doSocialUserLogout()
        showLoading()
        mLoginButton.performClick()
    }

    // Initialize a callback manager
    val callbackManager = CallbackManager.Factory.create()

    // Get the current access token
    val accessToken = AccessToken.getCurrentAccessToken()

    // Check if user is already logged in
    if (accessToken != null && !accessToken.isExpired) {
        showLoading()
        handleFacebookSignInResult(accessToken)
    }

    // Set callback after button click
    mLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            Timber.tag("Login").d("setupFacebook - result: ${result.accessToken}")
            handleFacebookSignInResult(result.accessToken)
        }

        override fun onCancel() {
            Timber.tag("Login").d("setupFacebook - onCancel")
            hideLoading()
        }

        override fun onError(error: FacebookException) {
            Timber.tag("Login").e("setupFacebook - error: ${error.message}")
            hideLoading()
        }
    })

    return callbackManager
}
