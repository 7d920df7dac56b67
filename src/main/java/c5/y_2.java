/*
 * Builds a table from A5.a_2 ordinal positions to case numbers 1 to 6, using fixed indices instead
 * of ordinal() calls.
 */
package c5;

import java.util.LinkedHashMap;

public abstract class y_2 {
    public static final int[] $SwitchMap$A5$a_2;

    static {
        int[] mapping = new int[A5.a_2.values().length];
        try {
            // Reading A5.a_2.b inside each try is the access that can raise NoSuchFieldError; the
            // value read is discarded.
            LinkedHashMap lookup = A5.a_2.b;
            // Index 2 gets case 1. The fixed indices need at least six constants, because only
            // NoSuchFieldError is caught.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = A5.a_2.b;
            mapping[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = A5.a_2.b;
            mapping[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = A5.a_2.b;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = A5.a_2.b;
            mapping[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LinkedHashMap lookup = A5.a_2.b;
            mapping[1] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$A5$a_2 = mapping;
    }
}
