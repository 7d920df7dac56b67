/*
 * Continuation that re-enters AuthRepository.getFavorites when resumed.
 */
package app.content;

public final class UserFetchContinuation extends K4.c {
    public Object dataSource;
    public int result;
    public final AuthRepository repository;

    public UserFetchContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws Exception {
        // Keeps the resumed value in dataSource, sets the top bit of result and calls getFavorites
        // with null and itself.
        this.dataSource = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.getFavorites(null, this);
    }
}
