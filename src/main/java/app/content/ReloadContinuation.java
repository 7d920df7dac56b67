/*
 * Continuation that re-enters ContentRepository.getList when resumed.
 */
package app.content;

import app.model.ContentModel;

public final class ReloadContinuation extends K4.c {
    public int result;
    public boolean force;
    public ContentModel model;
    public Object data;
    public final ContentRepository repository;

    public ReloadContinuation(ContentRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets bit 31 of result, then calls getList with null, false and
        // this object; a result of 1 becomes -2147483647.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.getList(null, false, this);
    }
}
