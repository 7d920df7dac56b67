/*
 * Continuation that re-enters AuthRepository.validateCode when resumed.
 */
package app.content;

import app.error.ApiException2;

public final class SearchPageContinuation extends K4.c {
    public Object data;
    public int result;
    public final AuthRepository repository;

    public SearchPageContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException2 {
        // Saves the resumed value, sets the top bit of result and calls validateCode with two
        // nulls and itself.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.validateCode(null, null, this);
    }
}
