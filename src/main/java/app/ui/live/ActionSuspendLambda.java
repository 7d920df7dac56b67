/*
 * Wraps a one-argument handler as a two-argument suspend lambda. invoke makes a fresh copy through
 * create, stores the coroutine scope on that copy, then runs invokeSuspend, which calls the
 * handler with the scope and returns Unit without suspending.
 */
package app.ui.live;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Only copies made by create have this set, and invokeSuspend casts it to CoroutineScope, so
     * it must hold the scope that was passed to invoke.
     */
    public Object scope;
    public final Function1 block;

    public ActionSuspendLambda(Function1 clickHandler, Continuation continuation) {
        super(2, continuation);
        this.block = clickHandler;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ActionSuspendLambda actionslambda = new ActionSuspendLambda(this.block, continuation);
        actionslambda.scope = scope;
        return actionslambda;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Throws ClassCastException if the first argument is not a CoroutineScope or the second is
        // not a Continuation.
        ActionSuspendLambda actionslambda = (ActionSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit actionunit = Unit.INSTANCE;
        actionslambda.invokeSuspend(actionunit);
        return actionunit;
    }

    @Override
    public final Object invokeSuspend(Object resolved) {
        CoroutineSingletons actioncoroutinesingletons;
        actioncoroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure, so the handler never runs in that
        // case.
        ResultKt.throwOnFailure(resolved);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Function1 clickHandler = this.block;
        clickHandler.invoke(scope);
        return Unit.INSTANCE;
    }
}
