/*
 * Continuation that re-enters ContentRepository.getChannels when resumed.
 */
package app.content;

public final class ResultContinuation extends K4.c {
    public int result;
    public boolean force;
    public Object data;
    public final ContentRepository repository;

    public ResultContinuation(ContentRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the top bit of result and calls getChannels with null,
        // false and itself.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.getChannels(null, false, this);
    }
}
