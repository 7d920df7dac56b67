/*
 * Reports a failure on a LoginFragment as a one-shot coroutine: it hides the fragment's loading
 * state and then passes the stored Throwable to ErrorMessages.showError. The fragment and error
 * are captured at construction and copied into each new instance made by create, so every run
 * reports the same error.
 */
package app.account.ui;

import errors.ErrorMessages;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorHandlerCoroutine extends SuspendLambda implements Function2 {

    public final Throwable error;
    public final LoginFragment fragment;

    public ErrorHandlerCoroutine(LoginFragment loginFragment, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorHandlerCoroutine(this.fragment, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorHandlerCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, before any UI work is done.
        ResultKt.throwOnFailure(obj);
        // Loading is turned off first, so the indicator is already hidden when the error is shown.
        this.fragment.showLoading(false);
        ErrorMessages.showError(this.fragment, this.error);
        return Unit.INSTANCE;
    }
}
