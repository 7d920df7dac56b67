/*
 * Replays a single carouselMovieItemBasic call with a captured Movie, CardStyle,
 * Modifier.Companion, ImageType, two floats, two flags and a ComposableLambda. It returns Unit
 * each time it is invoked with a Composer. There is no branch id, so every instance renders the
 * same composable.
 */
package app.ui.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.config.CardStyle;
import app.model.ImageType;
import app.model.Movie;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedSlotLambda implements Function2 {
    public final boolean f$12;
    public final boolean f$13;
    /**
     * Passed to the composable as its ninth argument; it is not run here.
     */
    public final ComposableLambda f$14;
    public final Movie f$2;
    public final CardStyle f$3;
    public final Modifier.Companion f$4;
    public final ImageType f$5;
    public final float f$6;
    public final float f$7;
    /**
     * The change mask from the original call. invoke sets its force bit before passing it on.
     */
    public final int $$changed;
    /**
     * Forwarded as the last argument exactly as stored. Unlike $$changed, it gets neither the low
     * bit nor updateChangedFlags.
     */
    public final int f$15;

    /**
     * The trailing two ints are the change mask first and then the value kept in f$15.
     */
    public SizedSlotLambda(Movie movie, CardStyle cardStyle, Modifier.Companion companion, ImageType imageType, float f, float f2, boolean z, boolean z2, ComposableLambda composableLambda, int i, int i2) {
        this.f$2 = movie;
        this.f$3 = cardStyle;
        this.f$4 = companion;
        this.f$5 = imageType;
        this.f$6 = f;
        this.f$7 = f2;
        this.f$12 = z;
        this.f$13 = z2;
        this.f$14 = composableLambda;
        this.$$changed = i;
        this.f$15 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The ignored Integer argument still has to unbox, so null or a non-Integer value throws
        // before the call.
        CarouselMovieItemKt.carouselMovieItemBasic(this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$12, this.f$13, this.f$14, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.f$15);
        return Unit.INSTANCE;
    }
}
