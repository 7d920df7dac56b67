/*
 * Passes a captured User and its LoginFragment to the host activity. The body wraps both in a
 * RadioLambda with the argument 12 and hands it to ActivityHelpersKt.withMainActivity together
 * with the fragment. create copies both captured values into each new instance, and the body runs
 * once and returns Unit without suspending.
 */
package app.account.ui;

import app.data.User;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.radio.RadioLambda;
import app.ui2.ActivityHelpersKt;

public final class ObserveCoroutine extends SuspendLambda implements Function2 {

    public final User user;
    public final LoginFragment fragment;

    public ObserveCoroutine(LoginFragment loginFragment, User user, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
        this.user = user;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveCoroutine(this.fragment, this.user, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Copying the fields into locals builds the lambda from the values themselves, so it holds
        // no reference to this coroutine.
        User user = this.user;
        LoginFragment fragment = this.fragment;
        ActivityHelpersKt.withMainActivity(fragment, new RadioLambda(user, fragment, 12));
        return Unit.INSTANCE;
    }
}
