/*
 * Fetches one item by id and hands back the whole CallResponse; invoke copies itself through
 * create and runs the body at once.
 */
package app.content;

public final class FetchByIdCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final String id;

    public FetchByIdCall(AuthRepository repository, String id, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new FetchByIdCall(this.repository, this.id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchByIdCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // No status check is made, so callers must inspect the response for failures themselves.
        return this.repository.api.fetchById(this.id).execute();
    }
}
