/*
 * Replays one of three banner composables from CarouselBannerItemKt and CarouselBannerKt. kind is
 * fixed by the constructor that was used. Three untyped fields change meaning with kind: first,
 * label and callback. kind 0 holds two Strings and a Function0, kind 1 a Channel, a Navigator2 and
 * a Function2, and kind 2 a List, a LazyListState and a Function1. invoke casts them back to those
 * types. All three paths share the flags, the modifier and the changed mask, and each sets the
 * lowest bit of the mask before the call.
 */
package app.ui.carousel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.channel.Navigator2;
import app.model.Channel;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamsComposable implements Function2 {
    /**
     * A Function0, Function2 or Function1 depending on kind; the cast in invoke has to match the
     * constructor that set it.
     */
    public final Function callback;
    /**
     * A String image source for kind 0, a Channel for kind 1 and a List for kind 2.
     */
    public final Object first;
    public final int changed;
    public final int kind;
    /**
     * A String for kind 0, a Navigator2 for kind 1 and a LazyListState for kind 2, despite the
     * field name.
     */
    public final Object label;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;

    /**
     * Sets kind 0. str becomes first and str2 becomes label, and both come back out as Strings in
     * invoke.
     */
    public ParamsComposable(String str, boolean z, boolean z2, Function0 function0, String str2, Modifier modifier, int i) {
        this.kind = 0;
        this.first = str;
        this.enabled = z;
        this.selected = z2;
        this.callback = function0;
        this.label = str2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the three constructors assign kind, so it is always 0, 1 or 2, and default handles
        // exactly kind 2.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                obj2.getClass();
                int i = this.changed;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                String str = (String) this.label;
                Modifier modifier = this.modifier;
                CarouselBannerItemKt.CarouselBannerItemItemImage((String) this.first, this.enabled, this.selected, (Function0) this.callback, str, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                obj2.getClass();
                int i2 = this.changed;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                Channel channel = (Channel) this.first;
                Navigator2 navigator2 = (Navigator2) this.label;
                Function2 function2 = (Function2) this.callback;
                CarouselBannerKt.carouselBanner(channel, this.enabled, this.selected, this.modifier, navigator2, function2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // Unlike the other two branches, this one unboxes the second argument as an Integer,
            // so a non-Integer value throws a ClassCastException here.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = this.changed;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                CarouselBannerKt.carouselBannerList((List) this.first, this.enabled, this.selected, (LazyListState) this.label, (Function1) this.callback, this.modifier, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 2 and stores the list state in label, which carouselBannerList later receives as
     * its LazyListState.
     */
    public ParamsComposable(List list, boolean z, boolean z2, LazyListState lazyListState, Function1 function1, Modifier modifier, int i) {
        this.kind = 2;
        this.first = list;
        this.enabled = z;
        this.selected = z2;
        this.label = lazyListState;
        this.callback = function1;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * Sets kind 1. The navigator goes into label and the Function2 into callback, which invoke
     * passes to carouselBanner.
     */
    public ParamsComposable(Channel channel, boolean z, boolean z2, Modifier modifier, Navigator2 navigator2, Function2 function2, int i) {
        this.kind = 1;
        this.first = channel;
        this.enabled = z;
        this.selected = z2;
        this.modifier = modifier;
        this.label = navigator2;
        this.callback = function2;
        this.changed = i;
    }
}
