/*
 * Runs one coroutine step for a SignupFragment. It wipes the five fields of the fragment's
 * SignupData. Then, if the fragment is still attached, it either calls onComplete when the user is
 * logged in or asks LoginResult to show a confirmation dialog labelled "Continuar". It never
 * suspends, so each run finishes in a single invokeSuspend call.
 */
package app.account.ui;

import androidx.fragment.app.FragmentActivity;

import dialogs.DialogLambda;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.lambda.SnackbarDismissAdapter;
import login.LoginResult;

public final class ContinueButtonCoroutine extends SuspendLambda implements Function2 {

    public final SignupFragment fragment;

    public ContinueButtonCoroutine(SignupFragment signupFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = signupFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContinueButtonCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs it at once; the scope
        // argument is only cast and is not kept.
        return ((ContinueButtonCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // The fields are cleared before the activity check, so the form data is wiped even when
        // the fragment is detached and nothing else happens.
        SignupData signupData = this.fragment.getSignupData();
        signupData.name = null;
        signupData.email = null;
        signupData.password = null;
        signupData.document = null;
        signupData.phone = null;
        final FragmentActivity fragmentActivity = this.fragment.getActivity();
        if (fragmentActivity == null) {
            return Unit.INSTANCE;
        }
        if (this.fragment.isLoggedIn()) {
            this.fragment.onComplete.invoke();
            return Unit.INSTANCE;
        }
        ((LoginResult) ((Lazy) this.fragment.loginResult).getValue()).getClass();
        LoginResult.showConfirmDialog(fragmentActivity, "Continuar", fragmentActivity, true, new SnackbarDismissAdapter(fragmentActivity, 21), new DialogLambda(6));
        return Unit.INSTANCE;
    }
}
