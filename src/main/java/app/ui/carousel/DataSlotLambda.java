/*
 * Captures one Movie, a no-argument action, a CardStyle and a Modifier.Companion, then replays one
 * movie-card composable with them whenever it is invoked with a Composer. $r8$classId picks among
 * eight CarouselMovieItemKt variants, and all eight take the same four values in the same order.
 * Each branch casts its two arguments, rebuilds the change mask from the captured one with the
 * force bit set, makes the call and returns Unit. The Integer passed to invoke is checked by the
 * cast but otherwise ignored.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.config.CardStyle;
import app.model.Movie;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DataSlotLambda implements Function2 {
    /**
     * Branch selector, fixed at construction. Values 0 to 6 have their own branch and anything
     * else renders program details.
     */
    public final int $r8$classId;
    /**
     * Mask from the original call. It is reused on every replay, so repeated invocations pass
     * identical flags.
     */
    public final int $$changed;
    public final Movie f$0;
    public final Function0 f$1;
    public final CardStyle f$2;
    public final Modifier.Companion f$3;

    /**
     * The first int is the change mask and the second is the branch id. ContentSlotLambda takes
     * them in the opposite position, so calls written for one class cannot be copied to the other
     * unchanged.
     */
    public DataSlotLambda(int i, int i2, Function0 function0, Modifier.Companion companion, Movie movie, CardStyle cardStyle) {
        this.$r8$classId = i2;
        this.f$1 = function0;
        this.f$3 = companion;
        this.f$0 = movie;
        this.f$2 = cardStyle;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mapping: 0 landscape, 1 keep-watching cards, 2 program highlight with episodes, 3
        // events, 4 program highlight, 5 columnist details, 6 home highlights, and any other value
        // program details.
        switch (this.$r8$classId) {
            case 0:
                // A first argument that is not a Composer, or a second that is null or not an
                // Integer, makes the cast throw before any composable runs.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: a captured mask of 0 becomes 0 | 1 = 1, so only the force bit is set
                // when updateChangedFlags receives it.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Copying the style and companion into locals does not change what is passed; the
                // callee receives the same final field values.
                CardStyle cardStyle = this.f$2;
                Modifier.Companion companion = this.f$3;
                CarouselMovieItemKt.carouselMovieItemLandscape(this.f$0, this.f$1, cardStyle, companion, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle2 = this.f$2;
                Modifier.Companion companion2 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemCardsKeepWatching(this.f$0, this.f$1, cardStyle2, companion2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle3 = this.f$2;
                Modifier.Companion companion3 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemCardsHomeProgramHighlightWithEpisodes(this.f$0, this.f$1, cardStyle3, companion3, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle4 = this.f$2;
                Modifier.Companion companion4 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemCardsHomeEvents(this.f$0, this.f$1, cardStyle4, companion4, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle5 = this.f$2;
                Modifier.Companion companion5 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemProgramHighlight(this.f$0, this.f$1, cardStyle5, companion5, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle6 = this.f$2;
                Modifier.Companion companion6 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemColumnistDetails(this.f$0, this.f$1, cardStyle6, companion6, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle7 = this.f$2;
                Modifier.Companion companion7 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemCardsHomeHighlights(this.f$0, this.f$1, cardStyle7, companion7, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            // Any id outside 0 through 6, including negative values, falls through to the
            // program-details card, so a new variant needs its own case above this one.
            default:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CardStyle cardStyle8 = this.f$2;
                Modifier.Companion companion8 = this.f$3;
                CarouselMovieItemKt.carouselMovieItemProgramDetails(this.f$0, this.f$1, cardStyle8, companion8, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
        }
    }
}
