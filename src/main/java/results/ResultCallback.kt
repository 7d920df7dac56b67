package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.channel.GoogleSignInLambda
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.telsano.sydaro.base.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [kind] 10: the Google sign-in result, handed to app/channel/GoogleSignInLambda on the IO
 * dispatcher (the account's OAuth token goes to [MainActivity.pendingSignInResult]).
 */
class ResultCallback(private val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        activity.lifecycleScope.launch(Dispatchers.IO) { GoogleSignInLambda(task, activity)() }
    }
}
