package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.telsano.sydaro.base.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * [kind] 10: the Google sign-in result. The account's OAuth token (scopes joined after "oauth2:")
 * goes to [MainActivity.pendingSignInResult] as ("Google", token); a failed sign-in delivers
 * ("Google", null) on the main thread. Same steps as app/channel/GoogleSignInLambda.kt.
 */
class ResultCallback(private val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val account = task.getResult(ApiException::class.java)?.account
                if (account != null) {
                    val token = GoogleAuthUtil.getToken(
                        activity,
                        account,
                        activity.mGoogleSignInOptions.scopeArray.joinToString(" ", "oauth2:")
                    )
                    activity.pendingSignInResult("Google", token)
                }
            } catch (e: ApiException) {
                withContext(Dispatchers.Main) {
                    activity.pendingSignInResult("Google", null)
                    Timber.tag("MainActivity").d("Google sign-in failed: %s %s", e.statusCode, e.status.statusMessage)
                }
            }
        }
    }
}
