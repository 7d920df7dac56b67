/*
 * Stores the arguments of CarouselChannelContent.carouselChannelCardsHomeAudio: a leading channel,
 * a list of items, select and empty callbacks, a card style, a modifier, a float and a changed
 * mask. invoke replays that call with the given Composer.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.config.CardStyle;
import app.model.Channel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemsComposable implements Function2 {
    public final Modifier modifier;
    public final Function1 onSelect;
    public final Function0 onEmpty;
    public final CardStyle theme;
    public final Channel first;
    public final List items;
    public final int changed;
    public final float weight;

    /**
     * Arguments come in the target's order, and the final int is the changed mask.
     */
    public ListItemsComposable(Channel channel, List list, Function1 function1, Function0 function0, CardStyle cardStyle, Modifier modifier, float f, int i) {
        this.first = channel;
        this.items = list;
        this.onSelect = function1;
        this.onEmpty = function0;
        this.theme = cardStyle;
        this.modifier = modifier;
        this.weight = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only a null check on the second argument, which has no other use here.
        obj2.getClass();
        int i = this.changed;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        // The Composer cast happens inline here, so a wrong first argument fails only after the
        // mask has been computed.
        CarouselChannelContent.carouselChannelCardsHomeAudio(this.first, this.items, this.onSelect, this.onEmpty, this.theme, this.modifier, this.weight, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
