/*
 * Continuation that re-enters AuthRepository.signIn when resumed, passing on GeoFilteredException
 * or ApiException2.
 */
package app.content;

import app.geo.GeoFilteredException;
import app.error.ApiException2;

public final class LoadPagedContinuation extends K4.c {
    public Object dataSource;
    public int result;
    public final AuthRepository repository;

    public LoadPagedContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws GeoFilteredException, ApiException2 {
        // Keeps the resumed value, sets the top bit of result, then calls signIn with two nulls
        // and this object.
        this.dataSource = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.signIn(null, null, this);
    }
}
