/*
 * Calls api.favoriteContent for a type and pid and returns whether the reply succeeded; a thrown
 * failure is caught and logged with both values instead of escaping invokeSuspend.
 */
package app.content;

import app.logging.Dimension;

import com.telsano.sydaro.data.source.remote.FavoriteParameter;

public final class FavoriteContentCall extends K4.i_2 implements S4.n {
    public Object result;
    public final AuthRepository dataSource;
    public final String type;
    public final String pid;

    public FavoriteContentCall(AuthRepository dataSource, String type, String pid, I4.f continuation) {
        super(2, continuation);
        this.dataSource = dataSource;
        this.type = type;
        this.pid = pid;
    }

    @Override
    public final I4.f create(Object obj, I4.f continuation) {
        FavoriteContentCall favoriteContentCall = new FavoriteContentCall(this.dataSource, this.type, this.pid, continuation);
        // Keeps the argument given to create, the coroutine scope, in result so invokeSuspend can
        // read it back.
        favoriteContentCall.result = obj;
        return favoriteContentCall;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteContentCall) create((l6.A_2) obj, (I4.f) obj2)).invokeSuspend(E4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J4.a_2 coroutineSingletons = J4.a_2.COROUTINE_SUSPENDED;
        a.a_2.y(obj);
        l6.A_2 coroutineScope = (l6.A_2) this.result;
        AuthRepository authRepository = this.dataSource;
        Object outcome;
        // Any Throwable from building or executing the call is caught, so outcome holds either a
        // Boolean or what a.a_2.h makes of the error.
        try {
            outcome = authRepository.api.favoriteContent(new FavoriteParameter(this.type, this.pid)).execute().raw.isSuccessful();
        } catch (Throwable e) {
            outcome = a.a_2.h(e);
        }
        Throwable error = E4.m_2.a(outcome);
        // When E4.m_2.a finds an error in outcome, it is logged under one tag with a message such
        // as "type: movie, pid: 42" wrapping the cause.
        if (error != null) {
            String str2 = "UserRemoteDataSource.favoriteContent";
            Dimension.logError(str2, str2, new Throwable("type: " + this.type + ", pid: " + this.pid, error));
        }
        // A failed request counts as "not favorited".
        if (outcome instanceof E4.l_2) {
            outcome = Boolean.FALSE;
        }
        return outcome;
    }
}
