/*
 * A two-argument function object whose four captured values are untyped and cast according to
 * kind. With kind 0 the receiver must be a CastContext. It binds the route button to the activity
 * and registers a session listener, then writes a removal handle into the shared ObjectRef so the
 * holder can unregister the listener later. It also attaches a cast-state listener to the button
 * and reports the current connection once, then returns whether any device is available. Any other
 * kind treats the receiver as a binding and the argument as a Context, and returns a new
 * BindingRenderer. If the captured values don't match the kind, the casts throw
 * ClassCastException.
 */
package app.ui.carousel

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import app.cast.SessionListener
import app.data.ContentRepository
import app.databinding.ItemLayoutBinding
import app.media.CastStateButtonListener
import app.network.HttpClient
import app.player.PlayerProvider
import app.session.SessionState
import app.ui.render.BindingRenderer
import app.util.ListenerRemoval
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.telsano.sydaro.base.MainActivity
import kotlin.jvm.internal.Ref

// Kind 0 wires up the cast button; any other kind builds the item renderer.
class CastSetupHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, argument: Any?): Any {
        when (kind) {
            0 -> {
                // In this branch argument is never read; only the receiver and the captured values
                // are used.
                val castContext = receiver as CastContext
                val activity = first as MainActivity
                val routeButton = second as MediaRouteButton
                CastButtonFactory.setUpMediaRouteButton(activity, routeButton)
                // The same callback is given to the session listener for later changes and is
                // called directly below for the current state.
                val onConnectionChanged = third as (Boolean) -> Unit
                val sessionListener = SessionListener(6, onConnectionChanged, false, activity)
                // After this registration, fourth receives a ListenerRemoval pairing this context
                // with this listener, so whoever holds the ObjectRef can undo it.
                castContext.sessionManager.addSessionManagerListener(sessionListener)
                (fourth as Ref.ObjectRef<Any?>).element = ListenerRemoval(castContext, sessionListener, 2)
                castContext.addCastStateListener(CastStateButtonListener(routeButton, 4))
                val currentSession = castContext.sessionManager.currentSession
                // Reports false when there is no current session or it isn't connected, and true
                // only when a current session is connected.
                onConnectionChanged(currentSession != null && currentSession.isConnected)
                // Returns a Boolean boxed as Any. It is true for every cast state except
                // NO_DEVICES_AVAILABLE.
                return castContext.castState != CastState.NO_DEVICES_AVAILABLE
            }
            else -> {
                // Each call builds a fresh BindingRenderer from the binding and Context passed in,
                // plus the captured repository, session state, HTTP client and player provider.
                val binding = receiver as ItemLayoutBinding
                val context = argument as Context
                val httpClient = third as HttpClient
                val playerProvider = fourth as PlayerProvider
                val repository = first as ContentRepository
                val sessionState = second as SessionState
                return BindingRenderer(context, binding, repository, sessionState, httpClient, playerProvider)
            }
        }
    }
}
