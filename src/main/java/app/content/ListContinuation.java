/*
 * Continuation that re-enters AuthRepository.confirmEmail when resumed.
 */
package app.content;

import app.error.ApiException2;

public final class ListContinuation extends K4.c {
    public Object dataSource;
    public int result;
    public final AuthRepository repository;

    public ListContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException2 {
        // Keeps the resumed value in dataSource, sets bit 31 of result, then calls confirmEmail
        // with itself.
        this.dataSource = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.confirmEmail(this);
    }
}
