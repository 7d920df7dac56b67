/*
 * Singleton callback that casts each result to Status and writes a debug log entry; a Result of
 * any other type throws ClassCastException.
 */
package app.ui2

import app.log.DebugLog
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status

object StatusLogger : ResultCallback<Result> {
    override fun onResult(result: Result) {
        val status = result as Status
        status.toString()
        DebugLog.debug(*arrayOfNulls<Any>(0))
    }
}
