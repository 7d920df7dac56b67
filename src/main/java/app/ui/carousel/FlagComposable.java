/*
 * Holds a flag, a modifier, a changed mask and one content object. It replays one of two
 * composables when invoked with a Composer. The constructor that is used fixes kind and the real
 * type of content. The Taboola constructor sets kind 0 and the Navigator2 constructor sets kind 1.
 * invoke casts content back to the matching type.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.channel.Navigator2;
import app.model.TaboolaItem;
import app.ui.live.LiveScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagComposable implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke relies on this pairing for its casts to be
     * valid.
     */
    public final int kind;
    /**
     * Holds a TaboolaItem when kind is 0 and a Navigator2 when kind is 1.
     */
    public final Object content;
    public final Modifier modifier;
    public final int changed;
    public final boolean enabled;

    /**
     * Sets kind 1, so invoke renders LiveScreenKt.LiveScreenEmptyView with this navigator.
     */
    public FlagComposable(boolean z, Modifier modifier, Navigator2 navigator2, int i) {
        this.kind = 1;
        this.enabled = z;
        this.modifier = modifier;
        this.content = navigator2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The Integer argument is cast before the switch, so a non-Integer value throws in either
        // branch.
        switch (i) {
            case 0:
                num.getClass();
                int i2 = this.changed;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                CarouselBannerTaboolaKt.CarouselBannerItemTaboola(this.enabled, (TaboolaItem) this.content, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Handles kind 1, which is the only other value the constructors produce.
            default:
                num.getClass();
                int i3 = this.changed;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                Modifier modifier = this.modifier;
                Navigator2 navigator2 = (Navigator2) this.content;
                LiveScreenKt.LiveScreenEmptyView(this.enabled, modifier, navigator2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0, so invoke renders CarouselBannerItemTaboola with this item.
     */
    public FlagComposable(boolean z, TaboolaItem taboolaItem, Modifier modifier, int i) {
        this.kind = 0;
        this.enabled = z;
        this.content = taboolaItem;
        this.modifier = modifier;
        this.changed = i;
    }
}
