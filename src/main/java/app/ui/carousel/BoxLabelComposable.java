/*
 * Captures every argument of CarouselContentItemKt.CardContentBasicImage, including the box scope,
 * two strings, three flags, the modifier, the content function and two masks. When invoked with a
 * Composer it replays that call. Only the changed mask is adjusted before the call; the defaults
 * mask goes through exactly as stored.
 */
package app.ui.carousel;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxLabelComposable implements Function2 {
    public final boolean enabled;
    public final S4.p_2 content;
    public final String label;
    public final boolean checked;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;
    public final String selected;
    public final boolean readOnly;
    public final BoxScopeInstance boxScope;

    /**
     * Parameters arrive in the order CardContentBasicImage takes them, which differs from the
     * field order below: i is the changed mask and i2 is the defaults mask.
     */
    public BoxLabelComposable(BoxScopeInstance boxScopeInstance, String str, boolean z, boolean z2, Modifier modifier, String str2, boolean z3, S4.p_2 function2, int i, int i2) {
        this.boxScope = boxScopeInstance;
        this.label = str;
        this.enabled = z;
        this.checked = z2;
        this.modifier = modifier;
        this.selected = str2;
        this.readOnly = z3;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Null check only: the second argument is otherwise unused, and a null here throws a
        // NullPointerException.
        obj2.getClass();
        int i = this.defaults;
        int i2 = this.changed;
        // Only the changed mask gets its lowest bit set and is renormalized; the defaults mask
        // read just above is passed unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
        BoxScopeInstance boxScopeInstance = this.boxScope;
        String str = this.label;
        boolean z = this.enabled;
        boolean z2 = this.checked;
        Modifier modifier = this.modifier;
        String str2 = this.selected;
        S4.p_2 function2 = this.content;
        CarouselContentItemKt.CardContentBasicImage(boxScopeInstance, str, z, z2, modifier, str2, this.readOnly, function2, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
