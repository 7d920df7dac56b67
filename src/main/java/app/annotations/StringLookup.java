/*
 * Runtime-visible annotation holding a required string value plus an encoded flag defaulting to
 * false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringLookup {
    boolean encoded() default false;
    String value();
}
