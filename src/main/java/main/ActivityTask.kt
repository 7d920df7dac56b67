package main

import com.telsano.sydaro.base.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivity's start-up work in the main view model's scope ([kind] 1): prepares the app
 * (version check, session, live channel) before the UI first composes. [completion] is the
 * decompiler's trailing continuation and is unused.
 */
class ActivityTask(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.castViewModel.prepareApp()
    }
}
