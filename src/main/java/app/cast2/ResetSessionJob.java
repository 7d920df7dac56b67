/*
 * Coroutine body that runs a CastControllerAction with the argument 1 through the activity's cast
 * context. It then sets both filter flags on the activity's cast view model to false. The action
 * is handed off before the view model changes, and the view model step is skipped when the
 * activity returns none.
 */
package app.cast2;

import app.channel.ChannelViewModel;

import app.ui2.ActivityHelpersKt;

import app.util.ResultHelper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetSessionJob extends SuspendLambda implements Function2 {

    public final CastController controller;

    public ResetSessionJob(CastController controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a fresh instance holding the same controller; the value argument is
        // ignored.
        return new ResetSessionJob(controller, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetSessionJob)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(result);
        CastController ctrl = controller;
        ActivityHelpersKt.runWithCastContext(ctrl.activity, new CastControllerAction(ctrl, 1));
        ChannelViewModel vm = controller.activity.getCastViewModel();
        // getCastViewModel can yield null here, so the filter reset is guarded while the action
        // above has already been handed off.
        if (vm != null) {
            Boolean b = Boolean.FALSE;
            // The same Boolean.FALSE value is passed for both parameters.
            vm.updateFilters(b, b);
        }
        return Unit.INSTANCE;
    }
}
