/*
 * Captures the arguments of CarouselContentItemKt.CarouselContentHorizontalItem, namely a content
 * item, a click callback, a card style, two flags, a modifier, a float and two masks. Invoking it
 * with a Composer replays that call. The changed mask gets its lowest bit set and is normalized,
 * while the defaults mask is passed as stored.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.config.CardStyle;
import app.model.ContentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContentComposable implements Function2 {
    public final CardStyle colors;
    public final boolean enabled;
    public final float elevation;
    public final boolean checked;
    public final Modifier modifier;
    public final ContentItem state;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Parameters follow the target's order; i is the changed mask and i2 the defaults mask.
     */
    public ToggleContentComposable(ContentItem contentItem, Function0 function0, CardStyle cardStyle, boolean z, boolean z2, Modifier modifier, float f, int i, int i2) {
        this.state = contentItem;
        this.onClick = function0;
        this.colors = cardStyle;
        this.enabled = z;
        this.checked = z2;
        this.modifier = modifier;
        this.elevation = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null second argument throws a NullPointerException; otherwise it is ignored.
        obj2.getClass();
        int i = this.changed;
        int i2 = this.defaults;
        // Only the changed mask is adjusted; the defaults mask read above goes through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        ContentItem contentItem = this.state;
        CardStyle cardStyle = this.colors;
        float f = this.elevation;
        // The float stored as elevation goes in as the seventh argument, just after the modifier,
        // matching its position in the constructor.
        CarouselContentItemKt.CarouselContentHorizontalItem(contentItem, this.onClick, cardStyle, this.enabled, this.checked, this.modifier, f, composer, updateChangedFlags, i2);
        return Unit.INSTANCE;
    }
}
