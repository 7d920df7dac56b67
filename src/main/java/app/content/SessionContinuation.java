/*
 * Continuation that re-enters the static ContentRepository.getChannelContents when resumed.
 */
package app.content;

import app.model.ContentModel;

public final class SessionContinuation extends K4.c {
    public int result;
    public ContentModel model;
    public Object data;
    public Object outcome;
    public final ContentRepository repository;

    public SessionContinuation(ContentRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here the resumed value goes into outcome, not data; bit 31 of result is set and the
        // repository is passed explicitly with null, false and this object.
        this.outcome = obj;
        this.result |= Integer.MIN_VALUE;
        return ContentRepository.getChannelContents(this.repository, null, false, this);
    }
}
