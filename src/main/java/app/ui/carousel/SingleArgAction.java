/*
 * A no-argument action that calls a one-argument callback with a stored Movie and returns Unit.
 * The kind selects a switch branch, but every branch makes the same single call.
 */
package app.ui.carousel;

import app.model.Movie;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SingleArgAction implements Function0 {
    /**
     * Cases 0 through 9 plus default exist, and all of them behave identically, so this value has
     * no visible effect.
     */
    public final int kind;
    public final Function1 callback;
    public final Movie argument;

    /**
     * i is the branch selector; function1 and movie are kept as given and used on every invoke.
     */
    public SingleArgAction(Function1 function1, Movie movie, int i) {
        this.kind = i;
        this.callback = function1;
        this.argument = movie;
    }

    @Override
    public final Object invoke() {
        // The same movie object is passed on every call, so repeated invokes pass an identical
        // argument.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            // Reached for kinds above 9 or below 0, with the same single callback call.
            default:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
