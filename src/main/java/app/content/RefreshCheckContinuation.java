/*
 * Continuation that re-enters ContentRepository.getContent when resumed, passing on
 * GeoFilteredException.
 */
package app.content;

import app.geo.GeoFilteredException;

public final class RefreshCheckContinuation extends K4.c {
    public int result;
    public boolean force;
    public Object data;
    public final ContentRepository repository;

    public RefreshCheckContinuation(ContentRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws GeoFilteredException {
        // Saves the resumed value, sets bit 31 of result, then calls getContent with null, false
        // and this object.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.getContent(null, false, this);
    }
}
