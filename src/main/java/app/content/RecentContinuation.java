/*
 * Continuation that re-enters AuthRepository.checkEmail when resumed.
 */
package app.content;

public final class RecentContinuation extends K4.c {
    public Object data;
    public int result;
    public final AuthRepository repository;

    public RecentContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the top bit of result, then calls checkEmail with null and
        // itself.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.checkEmail(null, this);
    }
}
