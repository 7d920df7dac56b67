/*
 * Sends two strings to api.pairRequest and returns the raw CallResponse; invoke copies itself
 * through create and runs the body at once.
 */
package app.content;

public final class PairRequestCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final String first;
    public final String second;

    public PairRequestCall(AuthRepository repository, String first, String second, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.first = first;
        this.second = second;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        // The copy passes first and second through unchanged, keeping their order.
        return new PairRequestCall(this.repository, this.first, this.second, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PairRequestCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // The strings reach pairRequest in constructor order; the response comes back without a
        // status check.
        return this.repository.api.pairRequest(this.first, this.second).execute();
    }
}
