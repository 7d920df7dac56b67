/*
 * Continuation that re-enters AuthRepository.logout when resumed.
 */
package app.content;

import app.geo.GeoFilteredException;

public final class LogoutContinuation extends K4.c {
    public Object data;
    public int result;
    public final AuthRepository repository;

    public LogoutContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws GeoFilteredException {
        // Saves the resumed value, sets bit 31 of result and calls logout with this object as its
        // only argument.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.logout(this);
    }
}
