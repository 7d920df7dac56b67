/*
 * Continuation that re-enters AuthRepository.login when resumed, passing on GeoFilteredException
 * or ApiException2.
 */
package app.content;

import app.error.ApiException2;
import app.geo.GeoFilteredException;

public final class SearchContinuation extends K4.c {
    public Object data;
    public int result;
    public final AuthRepository repository;

    public SearchContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws GeoFilteredException, ApiException2 {
        // Saves the resumed value, sets bit 31 of result, then calls login with two nulls and this
        // object.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.login(null, null, this);
    }
}
