/*
 * Finishes the signup flow as a coroutine. It clears the name, email, password, document and phone
 * held in the fragment's SignupData. Then, when the host activity is a MainActivity, it empties
 * that activity's navigation back stack and navigates to destination 2. It completes in one step
 * without suspending.
 */
package app.account.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import routing.Navigator;

import com.telsano.sydaro.base.MainActivity;

public final class NavigateHomeCoroutine extends SuspendLambda implements Function2 {

    public final SignupFragment fragment;

    public NavigateHomeCoroutine(SignupFragment signupFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = signupFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateHomeCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateHomeCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Clearing happens before the activity check, so the entered data is dropped even when the
        // fragment is detached or hosted by another activity.
        SignupData signupData = this.fragment.getSignupData();
        signupData.name = null;
        signupData.email = null;
        signupData.password = null;
        signupData.document = null;
        signupData.phone = null;
        FragmentActivity activity = this.fragment.getActivity();
        // A null activity and a host that is not a MainActivity both become null here, and the
        // coroutine ends without navigating.
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        Unit unit = Unit.INSTANCE;
        if (mainActivity == null) {
            return unit;
        }
        // The stack is cleared before navigating, so the destination is pushed onto an emptied
        // stack rather than on top of the earlier entries.
        mainActivity.getNavigateController().clearBackStack();
        Navigator.navigateTo(mainActivity.getNavigateController(), 2);
        return unit;
    }
}
