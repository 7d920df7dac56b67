/*
 * Resume object for LiveViewModel.fetchChannel. Each resume saves the value in result, sets the
 * sign bit of labelBits and re-enters fetchChannel with itself as the continuation, returning
 * whatever that call returns.
 */
package app.ui.live;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchChannelContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final LiveViewModel owner;

    public FetchChannelContinuation(LiveViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return LiveViewModel.fetchChannel(this.owner, this);
    }
}
