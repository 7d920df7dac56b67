/*
 * Continuation that re-enters AuthRepository.verifyAccount when resumed.
 */
package app.content;

import app.error.ApiException2;

public final class DeleteContinuation extends K4.c {
    public Object data;
    public int result;
    public final AuthRepository repository;

    public DeleteContinuation(AuthRepository repository, K4.c continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException2 {
        // Saves the resumed value, sets bit 31 of result, then calls verifyAccount with null and
        // this object as continuation.
        this.data = obj;
        this.result |= Integer.MIN_VALUE;
        return this.repository.verifyAccount(null, this);
    }
}
