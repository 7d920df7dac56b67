package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Completion listener of the FCM token request made at app start (kind 10): logs the token, or
 * the failure.
 */
class TaskCompletionLambda(val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Timber.tag("FIREBASE_FCM").w(task.exception, "Fetching FCM registration token failed")
            return
        }
        Timber.tag("FIREBASE_FCM").d("FCM token: %s", task.result)
    }
}
