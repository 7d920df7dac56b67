package app.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginConfiguration

/**
 * Contract that starts a login for a collection of permissions and returns the request code,
 * result code and intent of the finished activity.
 */
class PermissionLoginContract : ActivityResultContract<Collection<String>, CallbackManager.ActivityResultParameters?> {
    /**
     * Optional callback to be invoked after this ActivityResultContract returns
     */
    var callback: CallbackManager?

    /**
     * The Login Manager used to start the new request
     */
    val loginManager: LoginManager

    /**
     * The Auth type optionally used to start the new request
     */
    val authType: String?

    /**
     * Creates a new ActivityResultContract for Facebook login that begins with a specific login type
     *
     * @param loginManager The Login Manager that should be used to run this new request
     * @param callback (optional) Callback invoked from [.parseResult] when arriving into the calling
     * Activity/Fragment to run this request
     * @param authType The authType used when logging in to Facebook
     */
    constructor(
        loginManager: LoginManager,
        callback: CallbackManagerImpl?,
        authType: String?
    ) {
        this.loginManager = loginManager
        this.callback = callback
        this.authType = authType
    }

    /**
     * Builds the login request, logs its start, and checks the login activity can be resolved
     * before returning the intent.
     */
    override fun createIntent(context: Context, permissions: Collection<String>): Intent {
        val loginClient: LoginClient.Request = loginManager.createLoginRequest(LoginConfiguration(permissions))
        val requestedAuthType = authType
        // The auth type is only set when one was given; a null one leaves the request's own value
        // in place.
        if (requestedAuthType != null) {
            loginClient.authType = requestedAuthType
        }
        LoginManager.logStartLogin(context, loginClient)
        val caughtIntent: Intent = LoginManager.getLoginActivityIntent(loginClient)
        // If no activity resolves the intent, the failure is logged as a completed login with the
        // exception and then thrown, so the caller never receives an intent that cannot start.
        if (FacebookSdk.getApplicationContext().packageManager.resolveActivity(caughtIntent, 0) == null) {
            val exception = FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
            LoginManager.logCompleteLogin(context, 3, null, exception, false, loginClient)
            throw exception
        }
        return caughtIntent
    }

    /**
     * Hands the result of the login activity to the login manager and, if one is set,
     * to the callback, using the login request code.
     *
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param intent      An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     * @return            The request code, result code and intent of this result
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): CallbackManager.ActivityResultParameters {
        // The login manager always sees the result first; the callback only runs afterwards.
        loginManager.onActivityResult(resultCode, intent, null)
        // The result does not carry its request code, so the login request code is rebuilt here
        // and passed to the callback and the returned parameters.
        val requestCode: Int = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        val callback = this.callback
        if (callback != null) {
            (callback as CallbackManagerImpl).onActivityResult(requestCode, resultCode, intent)
        }
        return CallbackManager.ActivityResultParameters(requestCode, resultCode, intent)
    }
}
