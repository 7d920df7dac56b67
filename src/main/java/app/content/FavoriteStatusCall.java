/*
 * Calls api.favoriteStatus with a FavoriteParameter built from type and pid and returns whether
 * the reply succeeded; invoke copies itself through create and runs the body at once.
 */
package app.content;

import com.telsano.sydaro.data.source.remote.FavoriteParameter;

public final class FavoriteStatusCall extends K4.i_2 implements S4.n {
    public final AuthRepository repository;
    public final String type;
    public final String pid;

    public FavoriteStatusCall(AuthRepository repository, String type, String pid, I4.f continuation) {
        super(2, continuation);
        this.repository = repository;
        this.type = type;
        this.pid = pid;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        return new FavoriteStatusCall(this.repository, this.type, this.pid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteStatusCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        // Unlike FavoriteContentCall, nothing is caught or logged here: an exception from execute
        // leaves invokeSuspend, and the body is ignored.
        return Boolean.valueOf(this.repository.api.favoriteStatus(new FavoriteParameter(this.type, this.pid)).execute().raw.isSuccessful());
    }
}
