package adapters

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to [callback] ([kind] names the call site, 7 = topic subscription). */
class SuccessListenerAdapter<T>(private val callback: (T) -> Any?, val kind: Int) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        callback(result)
    }
}
