/*
 * Continuation that re-enters AuthRepository.signUp when resumed, passing on GeoFilteredException
 * or ApiException2.
 */
package app.content;

import app.error.ApiException2;
import app.geo.GeoFilteredException;

public final class UpdateContinuation extends K4.c {
    public Object data;
    public int result;
    public final AuthRepository repository;

    public UpdateContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws GeoFilteredException, ApiException2 {
        // Saves the resumed value, sets bit 31 of result, then calls signUp with null and this
        // object.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.signUp(null, this);
    }
}
