/*
 * Captures a ContentItem, a flag, an untyped function, a CardStyle and a Modifier, then replays
 * one of three composables when invoked with a Composer. $r8$classId picks the target. Ids 0 and 1
 * call channel-item cards, and those branches need the function to be a Function0 and the modifier
 * to be a Modifier.Companion. Any other id calls liveContent, which needs the stored item to be an
 * ApiResponse and the function to be a Function1. The casts happen at invoke time, so a mismatch
 * shows up as a ClassCastException during composition.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import api.ApiResponse;
import app.config.CardStyle;
import app.model.ContentItem;
import app.ui.live.LiveScreenLiveContentsKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateSlotLambda implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final boolean f$1;
    /**
     * Kept as the general Function type so one field can hold either a Function0 or a Function1,
     * depending on the branch that will read it.
     */
    public final Function f$2;
    public final CardStyle f$3;
    /**
     * Kept as a Modifier. Ids 0 and 1 narrow it to Modifier.Companion, so passing another Modifier
     * to those ids throws on invoke.
     */
    public final Modifier f$4;
    public final ContentItem f$0;

    /**
     * The last int is the branch id and the one before it is the change mask.
     */
    public StateSlotLambda(ContentItem contentItem, boolean z, Function function, CardStyle cardStyle, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = contentItem;
        this.f$1 = z;
        this.f$2 = function;
        this.f$3 = cardStyle;
        this.f$4 = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle = this.f$3;
                // Fails at invoke if the captured Modifier is not the companion object.
                Modifier.Companion companion = (Modifier.Companion) this.f$4;
                CarouselChannelItemKt.carouselChannelItemProgramFirstHighlight(this.f$0, this.f$1, (Function0) this.f$2, cardStyle, companion, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle2 = this.f$3;
                Modifier.Companion companion2 = (Modifier.Companion) this.f$4;
                CarouselChannelItemKt.carouselChannelItemPortrait(this.f$0, this.f$1, (Function0) this.f$2, cardStyle2, companion2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Any id other than 0 or 1 reaches this branch, which reinterprets the stored item as
            // an ApiResponse and the function as a one-argument callback.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                LiveScreenLiveContentsKt.liveContent((ApiResponse) this.f$0, this.f$1, (Function1) this.f$2, this.f$3, this.f$4, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
