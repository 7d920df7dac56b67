/*
 * Captures an AdUnit, a Modifier and an ExtraContent, then replays one
 * AndroidViewComponentsKt.AdView call with them when invoked with a Composer, returning Unit. Both
 * branches of the switch on $r8$classId make the identical call, so any id yields the same view.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.model.AdUnit;
import extra.ExtraContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueSlotLambda implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final Modifier f$1;
    public final ExtraContent f$2;
    public final AdUnit f$0;

    /**
     * The middle int is the change mask and the last is the branch id.
     */
    public ValueSlotLambda(AdUnit adUnit, Modifier modifier, ExtraContent extraContent, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = adUnit;
        this.f$1 = modifier;
        this.f$2 = extraContent;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // A non-Composer first argument, or a second that is null or not an Integer,
                // throws before AdView runs.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The captured mask gets its force bit set, so AdView runs its body on replay. The
                // Integer passed to invoke is ignored.
                AndroidViewComponentsKt.AdView(this.f$0, this.f$1, this.f$2, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AndroidViewComponentsKt.AdView(this.f$0, this.f$1, this.f$2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
