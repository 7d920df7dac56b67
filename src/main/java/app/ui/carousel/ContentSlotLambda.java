/*
 * Captures one ContentItem, a no-argument action, a CardStyle and a Modifier.Companion, then
 * replays one of four card composables with them and the Composer it is given. The target is
 * chosen by $r8$classId: 0 calls the home-categories channel item, 1 the home-universe channel
 * item, 2 CarouselContentItem, and any other value CarouselLayouts.CarouselItemCard. Every branch
 * builds the change mask the same way and returns Unit, so the branches differ only in the
 * composable they call.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.cast.CarouselLayouts;
import app.config.CardStyle;
import app.model.ContentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentSlotLambda implements Function2 {
    /**
     * Branch selector, fixed at construction. Only 0, 1 and 2 have their own branch; every other
     * int, negative ones included, reaches the default.
     */
    public final int $r8$classId;
    /**
     * Mask captured from the original call. invoke forwards this value instead of the Integer it
     * receives.
     */
    public final int $$changed;
    public final Function0 f$1;
    public final CardStyle f$2;
    public final Modifier.Companion f$3;
    public final ContentItem f$0;

    /**
     * Parameter order differs from field order: the last int is the branch id and the int before
     * it is the change mask, so swapping them silently picks another composable.
     */
    public ContentSlotLambda(ContentItem contentItem, Function0 function0, CardStyle cardStyle, Modifier.Companion companion, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = contentItem;
        this.f$1 = function0;
        this.f$2 = cardStyle;
        this.f$3 = companion;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Both arguments are cast before anything else. A non-Composer first argument, or
                // a second argument that is null or not an Integer, throws here.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: a captured mask of 6 becomes 6 | 1 = 7, so the force bit is set before
                // updateChangedFlags adjusts the rest.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle = this.f$2;
                Modifier.Companion companion = this.f$3;
                CarouselChannelItemKt.carouselChannelItemCardsHomeCategories(this.f$0, this.f$1, cardStyle, companion, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle2 = this.f$2;
                Modifier.Companion companion2 = this.f$3;
                CarouselChannelItemKt.carouselChannelItemCardsHomeUniverse(this.f$0, this.f$1, cardStyle2, companion2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle3 = this.f$2;
                Modifier.Companion companion3 = this.f$3;
                CarouselContentItemKt.CarouselContentItem(this.f$0, this.f$1, cardStyle3, companion3, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            // Reached for any id other than 0, 1 or 2, so an unexpected id still renders a card
            // instead of failing.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle4 = this.f$2;
                Modifier.Companion companion4 = this.f$3;
                CarouselLayouts.CarouselItemCard(this.f$0, this.f$1, cardStyle4, companion4, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
