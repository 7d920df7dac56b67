/*
 * Holds the arguments of one CarouselBannerSubscriptionKt.CarouselBannerItemSubscription call,
 * namely the enabled flag, the modifier and the changed mask. Invoking it with a Composer replays
 * that call and returns Unit.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanContentComposable implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final boolean enabled;

    public BooleanContentComposable(Modifier modifier, int i, boolean z) {
        this.enabled = z;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.changed;
        // Sets the lowest bit of the captured mask before normalizing it with updateChangedFlags,
        // so the replayed call always gets that bit on top of whatever the first call recorded.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        Modifier modifier = this.modifier;
        boolean z = this.enabled;
        CarouselBannerSubscriptionKt.CarouselBannerItemSubscription(z, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
