/*
 * Ties collection of flow to the lifecycle of lifecycleOwner: it registers itself as an observer,
 * launches a FlowCollectTask in lifecycleScope on each start and cancels that job on each stop.
 */
package app.ui2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cast.Continuation
import app.flow.LoadChannelContinuation
import app.scope.CoroutineLauncher
import app.scope.CoroutineScope
import app.scope.UnsupportedException

class VideoCollector(
    lifecycleOwner: LifecycleOwner,
    val flow: LoadChannelContinuation,
    val callback: Function2<CoroutineScope, Continuation<Any?>, Any?>
) : DefaultLifecycleObserver {
    /**
     * Holds a job from createJob until the first onStart replaces it, so onStop always has a job
     * to cancel.
     */
    var job: UnsupportedException

    init {
        this.job = CoroutineLauncher.createJob()
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        this.job = CoroutineLauncher.launch(
            owner.lifecycleScope,
            null,
            null,
            FlowCollectTask(this, null),
            3
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        this.job.cancel(null)
    }
}
