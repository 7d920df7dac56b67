/*
 * Uses the same one-step coroutine shape to reset loading on a LoginFragment. invoke creates a
 * fresh instance for the given continuation and runs it, and the body calls showLoading(false). It
 * returns Unit at once and never suspends.
 */
package app.account.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideLoadingOnResumeCoroutine extends SuspendLambda implements Function2 {

    public final LoginFragment fragment;

    public HideLoadingOnResumeCoroutine(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideLoadingOnResumeCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingOnResumeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure comes first, so a failed resume skips the UI change and the error
        // propagates to the caller.
        ResultKt.throwOnFailure(obj);
        this.fragment.showLoading(false);
        return Unit.INSTANCE;
    }
}
