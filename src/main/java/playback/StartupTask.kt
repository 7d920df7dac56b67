package playback

import com.telsano.sydaro.application.MyApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * The task MyApplication launches each time the app comes to the foreground, after asking for the
 * playback service. Nothing in the tree names further work for it, so it only records that the
 * foreground start ran and whether the service is bound yet.
 */
class StartupTask(
    private val application: MyApplication,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("PlaybackService").d("foreground start, service bound: %s", application.playbackService != null)
    }
}
