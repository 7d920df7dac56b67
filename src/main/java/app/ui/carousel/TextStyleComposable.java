/*
 * Stores every argument of CarouselContentItemKt.CarouselContentItemCardContentBasic, including a
 * content item, two floats, a card style, a modifier companion, a text, a font weight, an image
 * type, four flags, a content function and three masks. Invoking it with a Composer replays the
 * call. The two changed masks are normalized differently, and the defaults mask passes through
 * unchanged.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import app.config.CardStyle;
import app.model.ContentItem;
import app.model.ImageType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextStyleComposable implements Function2 {
    public final CardStyle colors;
    public final boolean enabled;
    public final float lineHeight;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean softWrap;
    public final S4.p_2 content;
    public final Modifier.Companion modifier;
    public final ContentItem state;
    public final String text;
    public final FontWeight weight;
    public final float letterSpacing;
    public final ImageType style;
    /**
     * First changed mask; invoke sets its lowest bit before normalizing it.
     */
    public final int changed;
    public final int defaults;
    /**
     * Second changed mask, which covers the parameters beyond the first mask; it is normalized
     * without setting any bit.
     */
    public final int changed1;

    /**
     * The last three ints are, in order, the first changed mask, the second changed mask and the
     * defaults mask.
     */
    public TextStyleComposable(ContentItem contentItem, float f, float f2, CardStyle cardStyle, Modifier.Companion companion, String text, FontWeight weight, ImageType style, boolean z, boolean z2, boolean z3, boolean z4, S4.p_2 function2, int i, int i2, int i3) {
        this.state = contentItem;
        this.lineHeight = f;
        this.letterSpacing = f2;
        this.colors = cardStyle;
        this.modifier = companion;
        this.text = text;
        this.weight = weight;
        this.style = style;
        this.enabled = z;
        this.readOnly = z2;
        this.singleLine = z3;
        this.softWrap = z4;
        this.content = function2;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Null check only; the second argument carries no data here.
        obj2.getClass();
        int i = this.defaults;
        int i2 = this.changed;
        int i3 = this.changed1;
        // Example: a stored mask of 0 becomes updateChangedFlags(1), so the first mask always
        // carries the lowest bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
        // No bit is added here, so only the first mask signals the replay.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i3);
        ContentItem contentItem = this.state;
        float f = this.lineHeight;
        float f2 = this.letterSpacing;
        CardStyle cardStyle = this.colors;
        S4.p_2 function2 = this.content;
        // The defaults mask i goes last, unchanged, after both normalized masks.
        CarouselContentItemKt.CarouselContentItemCardContentBasic(contentItem, f, f2, cardStyle, this.modifier, this.text, this.weight, this.style, this.enabled, this.readOnly, this.singleLine, this.softWrap, function2, composer, updateChangedFlags, updateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
