package main

import app.ads.AdManager
import com.telsano.sydaro.base.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * MainActivity's start-up work in the main view model's scope ([kind] 1): prepares the app
 * (version check, session, live channel) before the UI first composes, and, alongside, asks for the
 * user's ad consent with the activity (AdManager.consentRequest: MobileAds is initialized once ads
 * may be requested). [completion] is the decompiler's trailing continuation and is unused.
 */
class ActivityTask(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.get<AdManager>().consentRequest(activity) }
        activity.castViewModel.prepareApp()
    }
}
