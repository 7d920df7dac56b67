/*
 * Coroutine body that marks the cast overlay's title view as selected each time it runs; it does
 * nothing when the title view is null and completes without suspending.
 */
package app.cast2;

import android.view.View;

import app.util.ResultHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SelectViewJob extends SuspendLambda implements Function2 {

    public final CastOverlayFragment fragment;

    public SelectViewJob(CastOverlayFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    /**
     * Each run gets a fresh instance carrying the same fragment; the value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectViewJob(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SelectViewJob)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(result);
        View view = fragment.castTitle;
        if (view != null) {
            // A selected TextView whose layout uses marquee ellipsizing starts scrolling text that
            // is longer than its width.
            view.setSelected(true);
        }
        return Unit.INSTANCE;
    }
}
