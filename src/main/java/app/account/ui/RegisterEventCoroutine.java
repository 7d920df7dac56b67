/*
 * Completes a registration from a RegisterFragment coroutine in three ordered steps. It tracks a
 * REGISTER analytics event for "page_register" titled "Cadastro". It wipes the five fields of the
 * fragment's SignupData. It then hands the captured User to the host activity through
 * withMainActivity and a SwitchLambda. The whole body runs in one call and never suspends.
 */
package app.account.ui;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;
import app.analytics.EventType;
import app.data.User;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import lambdas.SwitchLambda;
import app.ui2.ActivityHelpersKt;

public final class RegisterEventCoroutine extends SuspendLambda implements Function2 {

    public final RegisterFragment fragment;
    public final User user;

    public RegisterEventCoroutine(RegisterFragment registerFragment, User user, Continuation continuation) {
        super(2, continuation);
        this.fragment = registerFragment;
        this.user = user;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RegisterEventCoroutine(this.fragment, this.user, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegisterEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RegisterFragment fragment = this.fragment;
        // The analytics object is only fetched and checked for null here; the event itself goes
        // through the static AnalyticsManager.track.
        fragment.getAnalytics().getClass();
        // Tracking comes before the data is cleared and before the activity step, so the event is
        // recorded even if a later step throws.
        AnalyticsManager.track(new AnalyticsEvent(EventType.REGISTER, "page_register", "Cadastro", null, null, null, null, null, null, 32760));
        SignupData signupData = fragment.getSignupData();
        signupData.name = null;
        signupData.email = null;
        signupData.password = null;
        signupData.document = null;
        signupData.phone = null;
        // The user sent to the activity is the one given at construction, not anything read from
        // the signup data just cleared.
        User u = this.user;
        ActivityHelpersKt.withMainActivity(fragment, new SwitchLambda(u, 27));
        return Unit.INSTANCE;
    }
}
