/*
 * Sends a User to api.checkSubscription and returns the raw CallResponse; invoke copies itself
 * through create and runs the body at once.
 */
package app.content;

import app.data.User;

public final class SubscriptionCheckCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final User user;

    public SubscriptionCheckCall(AuthRepository repository, User user, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        // The copy shares the same User reference.
        return new SubscriptionCheckCall(this.repository, this.user, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionCheckCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // No status check happens here, so a failed reply reaches the caller as an ordinary
        // response.
        return this.repository.api.checkSubscription(this.user).execute();
    }
}
