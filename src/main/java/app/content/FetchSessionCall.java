/*
 * Fetches the session and returns the whole CallResponse; invoke copies itself through create and
 * runs the body at once.
 */
package app.content;

public final class FetchSessionCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;

    public FetchSessionCall(AuthRepository repository, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new FetchSessionCall(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchSessionCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // The status is not checked here, so a failed reply reaches the caller as a normal return
        // value.
        return this.repository.api.fetchSession().execute();
    }
}
