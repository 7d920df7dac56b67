/*
 * Continuation object that re-enters AuthRepository.loadFavoriteItems each time it is resumed.
 */
package app.content;

import java.util.Collection;
import java.util.Iterator;

public final class BatchFetchContinuation extends K4.c {
    public Collection destination;
    public Object data;
    public int result;
    public AuthRepository dataSource;
    public Collection items;
    public Iterator iterator;
    public final AuthRepository repository;

    public BatchFetchContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value, then sets bit 31 of result; a result of 2 becomes 2 |
        // Integer.MIN_VALUE, i.e. -2147483646, with the lower bits intact.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.loadFavoriteItems(null, this);
    }
}
