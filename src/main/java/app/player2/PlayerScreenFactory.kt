/*
 * Builds a PlayerScreen from its five arguments, passed through in order; PlayerFragment supplies
 * itself as both lifecycle owner and listener.
 */
package app.player2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.model.ContentItem
import app.common.PlayerCallbacks

/**
 * Cria a [PlayerScreen] principal.
 */
object PlayerScreenFactory {
    /**
     * Activity, owner and listener may be null; content and scope may not.
     */
    fun create(
        activity: FragmentActivity?,
        content: ContentItem,
        lifecycleOwner: LifecycleOwner?,
        scope: LifecycleCoroutineScope,
        listener: PlayerCallbacks?,
    ): PlayerScreen = PlayerScreen(activity, content, lifecycleOwner, scope, listener)
}
