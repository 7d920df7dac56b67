/*
 * Resume object for LiveViewModel.fetchLiveContent. Each resume saves the value in result, sets
 * the sign bit of labelBits and calls fetchLiveContent again with itself, returning whatever that
 * call returns.
 */
package app.ui.live;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchLiveContentContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final LiveViewModel owner;

    public FetchLiveContentContinuation(LiveViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return LiveViewModel.fetchLiveContent(this.owner, this);
    }
}
