/*
 * Coroutine body that passes one movie to the cast context. When run, it builds an ActionInvoker
 * from the controller, the movie and the argument 1, hands it to runWithCastContext on the
 * controller's activity, and completes. Both values are captured at construction and nothing
 * suspends.
 */
package app.cast2;

import app.cast.ActionInvoker;

import app.model.Movie;

import app.ui2.ActivityHelpersKt;

import app.util.ResultHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CastMessageJob extends SuspendLambda implements Function2 {

    public final CastController controller;
    public final Movie movie;

    public CastMessageJob(CastController controller, Movie movie, Continuation completion) {
        super(2, completion);
        this.controller = controller;
        this.movie = movie;
    }

    /**
     * Creates a copy with the same controller and movie for each run; the value argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CastMessageJob(controller, movie, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is only cast; the new instance runs immediately and returns Unit.
        return ((CastMessageJob)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(result);
        CastController ctrl = controller;
        // The target activity comes from the controller, so the action always runs against the
        // activity that created that controller.
        ActivityHelpersKt.runWithCastContext(ctrl.activity, new ActionInvoker(ctrl, movie, 1));
        return Unit.INSTANCE;
    }
}
