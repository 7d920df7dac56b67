/*
 * Wraps another no-argument action together with an int index, and invoke runs the wrapped action
 * exactly once before returning Unit.
 */
package app.ui.carousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final Function0 action;
    /**
     * Chooses a switch branch in invoke, but every branch, including default, makes the same
     * single call, so this value does not change the behaviour.
     */
    public final int index;

    public DelegatingAction(Function0 action, int index) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 11 have their own cases and anything else goes to default. Each path
        // invokes action once and discards its result.
        switch (this.index) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            // Reached for indexes above 11 or below 0, with the same effect as the numbered cases.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
