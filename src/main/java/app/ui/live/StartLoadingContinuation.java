/*
 * Resume object for LiveViewModel.startLoading. Each resume saves the value, sets the sign bit of
 * labelBits and calls startLoading again with a null first argument and itself as the
 * continuation, returning that call's result.
 */
package app.ui.live;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class StartLoadingContinuation extends ContinuationImpl {
    public int labelBits;
    public CoroutineScope scope;
    public Object result;
    public final LiveViewModel owner;

    public StartLoadingContinuation(LiveViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object userInfo) {
        this.result = userInfo;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.startLoading(null, this);
    }
}
