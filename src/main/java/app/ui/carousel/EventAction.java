/*
 * Binds a one-argument callback to a fixed Channel so it can be passed wherever a no-argument
 * action is expected. Invoking it hands the stored Channel to the callback and returns Unit. Every
 * branch of the switch on $r8$classId makes the identical call, so any int id gives the same
 * behaviour.
 */
package app.ui.carousel;

import app.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventAction implements Function0 {
    public final int $r8$classId;
    /**
     * Called once per invoke with the stored Channel. Its return value is discarded, and any
     * exception it throws propagates out of invoke.
     */
    public final Function1 callback;
    /**
     * Although named event, this holds a Channel, and the same instance is passed on every
     * invocation.
     */
    public final Channel event;

    /**
     * The trailing int is only the branch selector; it has no effect on the callback or its
     * argument.
     */
    public EventAction(Function1 function1, Channel channel, int i) {
        this.$r8$classId = i;
        this.callback = function1;
        this.event = channel;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 12 and the default are identical, so adding or removing a case changes
        // nothing unless its body differs.
        switch (this.$r8$classId) {
            case 0:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.event);
                return Unit.INSTANCE;
        }
    }
}
