/*
 * Turns off the loading indicator of a RegisterFragment from inside a coroutine. create copies the
 * captured fragment into a new instance for each continuation, and invoke runs that instance
 * straight away. The body rethrows a failed resume value, calls showLoading(false) and returns
 * Unit without suspending.
 */
package app.account.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HideLoadingCoroutine extends SuspendLambda implements Function2 {

    public final RegisterFragment fragment;

    public HideLoadingCoroutine(RegisterFragment registerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = registerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per continuation keeps runs from sharing this object's state.
        return new HideLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HideLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.fragment.showLoading(false);
        return Unit.INSTANCE;
    }
}
