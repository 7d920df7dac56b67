/*
 * Captures a click callback, a modifier, a ComposableLambda and a changed mask, and replays one of
 * two card composables in CarouselContentItemKt when invoked with a Composer. kind picks the
 * target, and both branches pass the same arguments in the same order. Each branch null-checks the
 * second argument, sets the lowest bit of the mask, normalizes it, and then makes the call.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaComposable implements Function2 {
    public final Function0 onClick;
    /**
     * 0 replays CarouselContentHorizontalItemCardBasic; every other value replays
     * CarouselContentItemCardBasic.
     */
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final ComposableLambda content;

    /**
     * i is the changed mask and i2 is the kind selector, stored in fields declared in a different
     * order.
     */
    public ContentLambdaComposable(Function0 function0, Modifier modifier, ComposableLambda composableLambda, int i, int i2) {
        this.kind = i2;
        this.onClick = function0;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 is matched explicitly. A kind of 1, 5 or -1 all land in default and render
        // the non-horizontal card.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Fails fast with a NullPointerException when the second argument is null;
                // otherwise it is ignored.
                obj2.getClass();
                int i = this.changed;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Modifier modifier = this.modifier;
                ComposableLambda content = this.content;
                CarouselContentItemKt.CarouselContentHorizontalItemCardBasic(this.onClick, modifier, content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Identical to case 0 except for the target composable, so any change to the argument
            // handling should be made in both branches.
            default:
                Composer composer2 = (Composer) obj;
                obj2.getClass();
                int i2 = this.changed;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                Modifier modifier2 = this.modifier;
                ComposableLambda content2 = this.content;
                CarouselContentItemKt.CarouselContentItemCardBasic(this.onClick, modifier2, content2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
