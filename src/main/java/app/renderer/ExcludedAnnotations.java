/*
 * Holds a Set of two G5.c names, kotlin.internal.NoInfer and kotlin.internal.Exact.
 */
package app.renderer;

import java.util.Set;

public abstract class ExcludedAnnotations {
    public static final Set excludedAnnotationNames = F4.r.w0(new G5.c[]{new G5.c("kotlin.internal.NoInfer"), new G5.c("kotlin.internal.Exact")});
}
