package setup

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.telsano.sydaro.base.MainActivity

/**
 * Runs with the shared CastContext; [kind] 4 registers MainActivity as the cast session listener
 * (so it mutes local audio while casting).
 */
class SetupCallback(private val activity: MainActivity, val kind: Int) : (CastContext, Context) -> Any? {
    override fun invoke(castContext: CastContext, context: Context): Any? {
        castContext.sessionManager.addSessionManagerListener(activity)
        return Unit
    }
}
