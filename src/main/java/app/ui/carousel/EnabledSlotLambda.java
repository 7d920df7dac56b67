/*
 * Replays a single carouselChannelItemCardsHomeTop10 call with the values captured at
 * construction: a ContentItem, a flag, a no-argument action, an int, a CardStyle and a
 * Modifier.Companion. Each invocation with a Composer returns Unit. There is no branch id, so
 * every instance renders the same composable.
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

public final class EnabledSlotLambda implements Function2 {
    public final boolean f$1;
    public final Function0 f$2;
    public final int $$changed;
    /**
     * Passed through unchanged as the fourth argument of the composable. It is separate from the
     * change mask held in $$changed.
     */
    public final int f$3;
    public final CardStyle f$4;
    public final Modifier.Companion f$5;
    public final ContentItem f$0;

    /**
     * The last int is the change mask. The earlier int is stored in f$3 and forwarded as data.
     */
    public EnabledSlotLambda(ContentItem contentItem, boolean z, Function0 function0, int i, CardStyle cardStyle, Modifier.Companion companion, int i2) {
        this.f$0 = contentItem;
        this.f$1 = z;
        this.f$2 = function0;
        this.f$3 = i;
        this.f$4 = cardStyle;
        this.f$5 = companion;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The force bit is set on the captured mask before updateChangedFlags. The Integer passed
        // to invoke is ignored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CarouselChannelItemKt.carouselChannelItemCardsHomeTop10(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
