/*
 * A two-argument function object whose kind chooses between sending a cast message and building a
 * podcast mini player presenter. Each argument is cast to the type that branch needs.
 */
package app.cast2

import android.content.Context
import app.binding2.PlayerControlsBinding
import app.channel.ChannelViewModel
import app.di.MessageCallback
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.CoroutineScope
import daltario.PodcastMiniPlayerPresenter
import theme.AppTheme

class CastSetupAction(private val controller: Any, private val payload: Any, private val kind: Int, private val extra: Any) : Function2<Any, Context, Any> {
    override fun invoke(target: Any, context: Context): Any {
        return when (kind) {
            // Kind 0 sends payload over the current session, which may be null, and returns Unit.
            // An argument of the wrong type throws ClassCastException.
            0 -> {
                (controller as CastController).sendMessage(
                    (target as CastContext).sessionManager.currentCastSession,
                    payload as CastMediaRequest, extra as MessageCallback
                )
                Unit
            }
            else -> PodcastMiniPlayerPresenter(
                target as PlayerControlsBinding,
                controller as AppTheme,
                payload as CoroutineScope,
                extra as ChannelViewModel
            )
        }
    }
}
