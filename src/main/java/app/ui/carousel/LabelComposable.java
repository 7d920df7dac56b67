/*
 * Captures the arguments of CarouselContentItemKt.CarouselContentHorizontalItemCardContentBasic: a
 * content item, two floats, a card style, a modifier companion, a font weight, two flags, a
 * ComposableLambda and a changed mask. Invoking it with a Composer replays that call. Only the
 * mask is changed before the call, and the second invoke argument is only null-checked.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import app.config.CardStyle;
import app.model.ContentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final CardStyle colors;
    public final boolean enabled;
    public final boolean checked;
    public final ContentItem state;
    public final ComposableLambda content;
    /**
     * Typed as Modifier.Companion, so only the empty companion modifier can be stored, not a
     * chained modifier.
     */
    public final Modifier.Companion modifier;
    public final int changed;
    public final FontWeight weight;
    public final float letterSpacing;
    public final float lineHeight;

    /**
     * Parameters follow the target call's order. f is stored as lineHeight and f2 as
     * letterSpacing, and they are passed back in that same order.
     */
    public LabelComposable(ContentItem contentItem, float f, float f2, CardStyle cardStyle, Modifier.Companion companion, FontWeight fontWeight, boolean z, boolean z2, ComposableLambda composableLambda, int i) {
        this.state = contentItem;
        this.lineHeight = f;
        this.letterSpacing = f2;
        this.colors = cardStyle;
        this.modifier = companion;
        this.weight = fontWeight;
        this.enabled = z;
        this.checked = z2;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Throws a NullPointerException if the second argument is null; the value is not otherwise
        // used.
        obj2.getClass();
        int i = this.changed;
        // The lowest bit is set before normalizing, so the replayed call gets that bit whatever
        // the captured mask held.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        ContentItem contentItem = this.state;
        CardStyle cardStyle = this.colors;
        ComposableLambda composableLambda = this.content;
        CarouselContentItemKt.CarouselContentHorizontalItemCardContentBasic(contentItem, this.lineHeight, this.letterSpacing, cardStyle, this.modifier, this.weight, this.enabled, this.checked, composableLambda, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
