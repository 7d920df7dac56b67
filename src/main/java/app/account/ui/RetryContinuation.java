/*
 * Holds the resume state for LoginFragment.login. When resumed, it stores the incoming result,
 * sets the sign bit of label and calls login again with itself as the continuation.
 */
package app.account.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LoginFragment fragment;
    public Object value;

    public RetryContinuation(LoginFragment fragment, ContinuationImpl completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LoginFragment.login(this.fragment, null, null, this);
    }
}
