/*
 * Registers or removes the controller's message callback on the current cast session's fixed
 * custom namespace, depending on kind.
 */
package app.cast2

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

class CastCallbackBinder(private val controller: CastController, private val kind: Int) : Function2<CastContext, Context, Unit?> {
    override fun invoke(castContext: CastContext, context: Context): Unit? {
        return when (kind) {
            // Kind 0 registers and any other kind removes. With no current session nothing is
            // called and null is returned.
            0 -> castContext.sessionManager.currentCastSession?.setMessageReceivedCallbacks(
                "urn:x-cast:com.sydaro.castdata",
                controller.callback
            )
            else ->  castContext.sessionManager.currentCastSession?.removeMessageReceivedCallbacks("urn:x-cast:com.sydaro.castdata")
        }
    }
}
