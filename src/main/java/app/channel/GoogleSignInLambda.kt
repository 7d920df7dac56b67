/*
 * Turns a finished Google sign-in task into an OAuth token and hands it to the activity as a
 * pending sign-in result. Sign-in errors and token errors hand over null instead, on the main
 * thread.
 */
package app.channel

import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.util.showError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class GoogleSignInLambda(
    private val task: Task<GoogleSignInAccount>,
    private val activity: MainActivity
) {
    suspend operator fun invoke(): Unit {
        try {
            // getResult throws ApiException when the sign-in task failed; a result without an
            // account does nothing.
            val account = task.getResult(ApiException::class.java)?.account
            if (account != null) {
                val options = activity.mGoogleSignInOptions
                // The scope string is oauth2: followed by the scopes joined with spaces. getToken
                // blocks, so this must run off the main thread.
                val token = GoogleAuthUtil.getToken(
                    activity,
                    account,
                    options.scopeArray.joinToString(" ", "oauth2:")
                )
                // The success result is delivered on the caller's dispatcher, unlike the failure
                // paths.
                activity.pendingSignInResult("Google", token)
            }
        } catch (e: ApiException) {
            withContext(Dispatchers.Main) {
                activity.pendingSignInResult("Google", null)
                activity.showError(e)
                Timber.tag("MainActivity").d("Google sign-in failed: %s %s", e.statusCode, e.status.statusMessage)
            }
        } catch (e: IOException) {
            deliverTokenFailure(e)
        } catch (e: GoogleAuthException) {
            deliverTokenFailure(e)
        }
    }

    private suspend fun deliverTokenFailure(e: Exception) {
        withContext(Dispatchers.Main) {
            activity.pendingSignInResult("Google", null)
            Timber.tag("MainActivity").d(e, "Google token request failed")
        }
    }
}
