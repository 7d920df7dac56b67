/*
 * Runtime-visible annotation with no elements, so only its presence can carry meaning.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
}
