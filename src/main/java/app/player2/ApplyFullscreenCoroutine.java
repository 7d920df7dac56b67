/*
 * Suspend lambda that applies a fullscreen flag to a PlayerScreen by calling
 * PlayerScreen.renderState once when it runs. create copies the captured screen and flag into a
 * fresh instance bound to the new continuation. invoke builds that instance and runs invokeSuspend
 * at once. The body never suspends, so invoke always returns Unit.
 */
package app.player2;

import app.flags.ResultHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyFullscreenCoroutine extends SuspendLambda implements Function2 {

    public final PlayerScreen player;
    public final boolean enabled;

    public ApplyFullscreenCoroutine(PlayerScreen playerScreen, boolean fullscreen, Continuation continuation) {
        super(2, continuation);
        this.player = playerScreen;
        this.enabled = fullscreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyFullscreenCoroutine(this.player, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not stored; the new instance carries just the screen,
        // the flag and the continuation.
        ApplyFullscreenCoroutine square = (ApplyFullscreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        square.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value the coroutine resumed with is a failure, so renderState runs only
        // after a successful resume.
        ResultHelper.throwOnFailure(obj);
        PlayerScreen.renderState(this.player, this.enabled);
        return Unit.INSTANCE;
    }
}
