/*
 * Runs api.checkFavorite for one id and reports only whether the reply succeeded; invoke copies
 * itself through create and runs the body at once.
 */
package app.content;

public final class FavoriteCheckCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final String id;

    public FavoriteCheckCall(AuthRepository repository, String id, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new FavoriteCheckCall(this.repository, this.id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteCheckCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // The body is never read; a failing status gives false, and exceptions from execute are
        // not caught here.
        return this.repository.api.checkFavorite(this.id).execute().raw.isSuccessful();
    }
}
