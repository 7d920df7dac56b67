/*
 * Runs one action on the host activity for a ResendEmailFragment. The coroutine builds a NavLambda
 * with the argument 18 and passes it with the fragment to ActivityHelpersKt.withMainActivity.
 * invoke creates a fresh instance bound to the given continuation and runs it at once, and the
 * body returns Unit without suspending.
 */
package app.account.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.navigation2.NavLambda;
import app.ui2.ActivityHelpersKt;

public final class ShowDialogCoroutine extends SuspendLambda implements Function2 {

    public final ResendEmailFragment fragment;

    public ShowDialogCoroutine(ResendEmailFragment resendEmailFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = resendEmailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDialogCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDialogCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so in that case no lambda is built or sent.
        ResultKt.throwOnFailure(obj);
        NavLambda navLambda = new NavLambda(18);
        ActivityHelpersKt.withMainActivity(this.fragment, navLambda);
        return Unit.INSTANCE;
    }
}
