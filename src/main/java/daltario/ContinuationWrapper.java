package daltario;

import app.coroutines.Continuation;

import tasks.SuspendingTask;

/**
 * Continuation frame for a SuspendingTask. On resumption it stores the result, sets the sign bit
 * of label and re-enters execute with itself.
 */
public final class ContinuationWrapper extends Continuation {
    public final SuspendingTask owner;
    public int label;
    public Object result;

    public ContinuationWrapper(SuspendingTask owner, app.cast.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // OR-ing in the sign bit keeps the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
