package viewmodel

import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.source.UserDataSource
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import kotlin.coroutines.Continuation

/**
 * After a sign-in or sign-up: reloads the logged user's account from the server when
 * [refresh] is set, so the screens show the fresh profile.
 */
class SessionTask(
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (refresh) runCatching { KoinJavaComponent.get<UserDataSource>(UserDataSource::class.java).myAccount() }
    }
}
