package observer

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.telsano.sydaro.domain.extension.logException

/** Runs [block] with the shared CastContext; a failure (no Play services) is only logged. */
object ActivityObservers {
    fun observe(context: Context?, block: (CastContext, Context) -> Any?) {
        context ?: return
        runCatching {
            block(CastContext.getSharedInstance(context), context)
        }.onFailure {
            it.logException("Context withCastContext")
        }
    }
}
