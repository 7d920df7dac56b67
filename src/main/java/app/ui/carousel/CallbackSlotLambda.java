/*
 * Stores the arguments of one MediaRouteButton call, a Modifier, a one-argument callback and a
 * change mask. Each time it is invoked with a Composer it replays that call and returns Unit. Both
 * branches of the switch on $r8$classId make the same call, so the stored id never changes the
 * result.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackSlotLambda implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final Modifier f$1;
    public final Function1 f$2;

    public CallbackSlotLambda(Modifier modifier, int i, Function1 function1, int i2) {
        this.$r8$classId = i2;
        this.f$2 = function1;
        this.f$1 = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The second argument must be a boxed Integer. It is unboxed only for the cast, so
                // null or any other type throws before the call, and its value is never used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit of the captured mask marks the call as forced, so the
                // button runs its body on replay instead of skipping. updateChangedFlags then
                // adjusts the rest of the mask.
                AndroidViewComponentsKt.MediaRouteButton(this.f$1, this.f$2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidViewComponentsKt.MediaRouteButton(this.f$1, this.f$2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
