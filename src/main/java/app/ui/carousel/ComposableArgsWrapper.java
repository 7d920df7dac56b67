/*
 * Stores a text, a modifier and a changed mask, and uses kind to choose which of three text
 * composables to replay when invoked with a Composer. Each branch follows the same steps: cast the
 * Composer, set the lowest bit of the mask and normalize it, then call the chosen function and
 * return Unit. The second invoke argument is never read.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableArgsWrapper implements Function2 {
    /**
     * Selects the target composable in invoke: 0 is the banner item text, 1 and 2 are
     * DurationText, and any other value is rankPositionText.
     */
    public final int kind;
    public final int changed;
    public final Modifier modifier;
    public final String text;

    /**
     * Note the parameter order: i is the changed mask and i2 is the kind selector, even though the
     * fields are declared in another order.
     */
    public ComposableArgsWrapper(String str, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The kind is fixed at construction, so one instance always replays the same composable.
        // For example, a kind of 7 falls through to default and renders rankPositionText.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int i = this.changed;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Modifier modifier = this.modifier;
                CarouselBannerItemKt.CarouselBannerItemItemText(this.text, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int i2 = this.changed;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                Modifier modifier2 = this.modifier;
                CarouselContentItemKt.DurationText(this.text, modifier2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // This is the same call as case 1, so kinds 1 and 2 produce identical output.
            case 2:
                Composer composer3 = (Composer) obj;
                int i3 = this.changed;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                Modifier modifier3 = this.modifier;
                CarouselContentItemKt.DurationText(this.text, modifier3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            // Catches every kind other than 0, 1 and 2, including negative values.
            default:
                Composer composer4 = (Composer) obj;
                int i4 = this.changed;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(i4 | 1);
                Modifier modifier4 = this.modifier;
                CarouselMovieItemKt.rankPositionText(this.text, modifier4, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
