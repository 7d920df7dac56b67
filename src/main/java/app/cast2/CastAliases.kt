package app.cast2

import kotlinx.coroutines.CoroutineScope

/** The renamed cast controller (app/cast2/CastController.java stays out); the readable one is fuller. */
typealias CastController = com.telsano.sydaro.cast.CastController

/**
 * MainActivity's session-reset job for launchWhenResumed (twin of app/cast2/ResetSessionJob.java):
 * drops the controller's message callback and hides the cast player, which clears the cast
 * content state. [completion] is the decompiler's trailing continuation and is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ResetSessionJob(controller: CastController, completion: Any?): suspend CoroutineScope.() -> Unit = {
    controller.clearPlayer()
}
