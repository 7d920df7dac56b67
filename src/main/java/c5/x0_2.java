/*
 * Builds the table a switch over f5.k uses to turn each constant's ordinal into a case number,
 * from BOOLEAN as 1 up to DOUBLE as 8.
 */
package c5;

public abstract class x0_2 {
    public static final int[] $SwitchMap$f5$k;

    static {
        // The array is sized by values().length, so constants not listed keep 0 and match no case.
        // Each store has its own try, so a constant missing at run time skips one entry instead of
        // failing initialization.
        int[] mapping = new int[f5.k.values().length];
        try {
            mapping[f5.k.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[f5.k.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$f5$k = mapping;
    }
}
