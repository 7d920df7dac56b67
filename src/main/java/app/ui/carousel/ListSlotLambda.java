/*
 * Captures a Channel, a List, a one-argument callback, a no-argument action, a CardStyle and a
 * Modifier, then replays one row composable with all six when invoked with a Composer. $r8$classId
 * selects the target. Ids 0 to 5 call CarouselChannelContent variants, 6 and 7 call
 * CarouselMovieKt variants, and any other value calls carouselMovieProgramHighlight. All nine
 * targets take the same six values in the same order, followed by the Composer and the rebuilt
 * change mask, and each branch returns Unit.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.config.CardStyle;
import app.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListSlotLambda implements Function2 {
    /**
     * Branch selector fixed at construction. Only 0 to 7 have their own case.
     */
    public final int $r8$classId;
    /**
     * Mask from the original call. It is reused with the force bit set on every replay, not
     * replaced by the Integer given to invoke.
     */
    public final int $$changed;
    public final Channel f$0;
    /**
     * Forwarded as the second argument of every target. The list itself is never read here.
     */
    public final List f$1;
    public final Function1 f$2;
    public final Function0 f$3;
    public final CardStyle f$4;
    public final Modifier f$5;

    /**
     * The last int is the branch id and the one before it is the change mask. This is the same
     * order as ContentSlotLambda and the opposite of DataSlotLambda.
     */
    public ListSlotLambda(Channel channel, List list, Function1 function1, Function0 function0, CardStyle cardStyle, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = channel;
        this.f$1 = list;
        this.f$2 = function1;
        this.f$3 = function0;
        this.f$4 = cardStyle;
        this.f$5 = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mapping: 0 home categories, 1 portrait, 2 program-first highlight, 3 avatar, 4 home
        // universe, 5 home top 10, 6 program highlight with episodes, 7 home events, and anything
        // else program highlight.
        switch (this.$r8$classId) {
            case 0:
                // Each branch casts before calling. A non-Composer first argument, or a second
                // that is null or not an Integer, throws before any row is drawn.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: a captured mask of 8 becomes 8 | 1 = 9, adding the force bit before
                // updateChangedFlags adjusts the rest.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselChannelContent.carouselChannelCardsHomeCategories(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselChannelContent.carouselChannelPortrait(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselChannelContent.carouselChannelProgramFirstHighlight(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselChannelContent.carouselChannelAvatar(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselChannelContent.carouselChannelCardsHomeUniverse(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselChannelContent.carouselChannelCardsHomeTop10(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // From this id on, the targets come from CarouselMovieKt rather than
                // CarouselChannelContent. They still receive the Channel and List captured above.
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselMovieKt.carouselMovieCardsHomeProgramHighlightWithEpisodes(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselMovieKt.carouselMovieCardsHomeEvents(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            // Any id other than 0 to 7, negatives included, renders the program-highlight row.
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CarouselMovieKt.carouselMovieProgramHighlight(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
        }
    }
}
