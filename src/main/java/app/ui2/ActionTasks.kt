package app.ui2

import kotlinx.coroutines.CoroutineScope

/** Block of Delayed1sTask's withContext: runs the action once, on the context it is given. */
class ImmediateActionTask(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = action()
}

/** Block of Delayed3sTask's withContext: runs the action once, on the context it is given. */
class DeferredActionTask(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = action()
}
