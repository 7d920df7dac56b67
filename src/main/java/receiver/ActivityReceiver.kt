package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.login.LoginManager
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.extension.logException
import org.koin.java.KoinJavaComponent

/**
 * [kind] 4: "EXPIRED_TOKEN" logs the user out (stored user cleared first, then the social
 * sessions) and takes the app back home.
 */
class ActivityReceiver(private val activity: MainActivity, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        runCatching {
            KoinJavaComponent.get<UserRepository>(UserRepository::class.java).setLoggedUser(null)
            activity.navigationCallbacks.navigateToHome()
            LoginManager.getInstance().logOut()
            activity.mGoogleSignInClient.signOut()
        }.onFailure {
            it.logException("MainActivity doUserLogout")
        }
    }
}
