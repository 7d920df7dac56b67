package viewmodel

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

/** The work started when an option is picked; nothing in the app says more than that it is picked. */
class OptionTask(
    private val optionType: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("Options").d("option %s", optionType)
    }
}
