/*
 * Abstract ConstraintLayout for player views. Subclasses supply the restricted-content message and
 * the fullscreen-enter, fullscreen-exit and picture-in-picture button callbacks. The static bind
 * starts a lifecycle coroutine for a PlayerScreen, then tears down its active and embedded
 * players.
 */
package app.player2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.functions.Function0;

public abstract class PlayerLayout extends ConstraintLayout {

    public static final int DEFAULT_FLAG;

    public PlayerLayout(Context context) {
        super(context);

    }

    public abstract void setRestrictedContentMessage(boolean restricted);

    public abstract void setEnterFullscreenButton(Function0 action);

    public abstract void setExitFullscreenButton(Function0 action);

    public abstract void setPipButton(Function0 action);

    static {
        DEFAULT_FLAG = 0;
    }

    public static void bind(PlayerScreen screen) {
        LifecycleCoroutineLauncher coroutine = new LifecycleCoroutineLauncher(screen, null);
        LifecycleCoroutineScope observer = screen.scope;
        // The coroutine body waits until the lifecycle reaches STARTED, but the teardown calls
        // below run right away, before that body.
        observer.launchWhenStarted(coroutine);

        screen.activePlayer.setActive(false);
        screen.removeDailymotionPlayer();
        screen.removeRumblePlayer();
        screen.removeYoutubeWebViewPlayer();
    }
}
