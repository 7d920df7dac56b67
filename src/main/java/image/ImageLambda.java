/*
 * Function2 that repeats the ImagePlaceholder call with the source, description, modifier, content
 * scale and flag values captured at construction, so the same call can run again with its original
 * arguments.
 */
package image;

import app.functions.Function2;

import app.lang.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

public final class ImageLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final String $contentDescription;
    public final ContentScale $contentScale;
    public final Modifier $modifier;
    public final String $source;
    public final int $$default;

    public ImageLambda(String source, String contentDescription, Modifier modifier, ContentScale contentScale, int changed, int changed1, int defaults) {
        this.$source = source;
        this.$contentDescription = contentDescription;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // The composer arrives as the first argument and the second is unused; $$changed1 is
        // passed with its lowest bit set through updateChangedFlags, while $$changed and $$default
        // go through unchanged.
        AsyncImageViews.ImagePlaceholder(this.$source, this.$contentDescription, this.$modifier, this.$contentScale, this.$$changed, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1), this.$$default);
        // Unit is returned because the call itself produces no value.
        return Unit.INSTANCE;
    }
}
