/*
 * Suspend lambda that passes a visibility flag and a message to a captured two-argument block.
 * create rebuilds it with the same block, flag and message for a new continuation, ignoring the
 * scope. invoke creates that copy and runs invokeSuspend directly. The body rethrows a failed
 * resume value, then calls the block once with the boxed flag first and the message second. It
 * never suspends.
 */
package app.player2;

import app.flags.ResultHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowMessageCoroutine extends SuspendLambda implements Function2 {

    public final boolean visible;
    public final String message;
    public final Function2 block;

    public ShowMessageCoroutine(Function2 function2, boolean restricted, String message, Continuation continuation) {
        super(2, continuation);
        this.block = function2;
        // The constructor's restricted parameter is stored as visible, and that is the value later
        // passed as the block's first argument.
        this.visible = restricted;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean restricted = this.visible;
        String message = this.message;
        return new ShowMessageCoroutine(this.block, restricted, message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowMessageCoroutine showMessage = (ShowMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showMessage.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultHelper.throwOnFailure(obj);
        // The block is a raw Function2, so the primitive flag must be boxed before the call.
        Boolean v = Boolean.valueOf(this.visible);
        String message = this.message;
        this.block.invoke(v, message);
        return Unit.INSTANCE;
    }
}
