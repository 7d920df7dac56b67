/*
 * Replays one of two composables. Each constructor fixes which one, so $r8$classId is never taken
 * from the caller. The ContentItem constructor sets id 0 and replays CarouselBannerItem. The
 * string constructor sets id 1 and replays the overlay-text info of a channel item card. The
 * fields f$0 and f$4 are typed Object because they hold a ContentItem and Modifier in one case and
 * two Strings in the other. invoke casts them back according to the id.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.model.ContentItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoValueSlotLambda implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final Function0 f$1;
    public final boolean f$2;
    /**
     * Holds a ContentItem for id 0 or the first String for id 1.
     */
    public final Object f$0;
    /**
     * Holds a Modifier for id 0 or the second String for id 1.
     */
    public final Object f$4;

    /**
     * Fixes the id at 1, so invoke takes the default branch.
     */
    public TwoValueSlotLambda(Function0 function0, boolean z, String str, String str2, int i) {
        this.$r8$classId = 1;
        this.f$1 = function0;
        this.f$2 = z;
        this.f$0 = str;
        this.f$4 = str2;
        this.$$changed = i;
    }

    /**
     * Fixes the id at 0, so invoke takes the banner branch.
     */
    public TwoValueSlotLambda(ContentItem contentItem, boolean z, Function0 function0, Modifier modifier, int i) {
        this.$r8$classId = 0;
        this.f$0 = contentItem;
        this.f$2 = z;
        this.f$1 = function0;
        this.f$4 = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CarouselBannerItemKt.CarouselBannerItem((ContentItem) this.f$0, this.f$2, this.f$1, (Modifier) this.f$4, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Only id 1 reaches here, so the casts to String match what the string constructor
            // stored.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CarouselChannelItemKt.carouselChannelItemCardsHomeProgramHighlightOverlayTextInfo(this.f$1, this.f$2, (String) this.f$0, (String) this.f$4, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
