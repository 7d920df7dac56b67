/*
 * Static int helpers that reject zero inputs by throwing a NullPointerException through throw
 * null.
 */
package app.model2;

public abstract class ArrayUtils {
    public static final int[] EMPTY_INTS = {};

    public static int decrement(int x) {
        if (x != 0) {
            return x - 1;
        }
        throw null;
    }

    public static boolean isEqual(int x, int y) {
        if (x != 0) {
            return x == y;
        }
        throw null;
    }

    public static int[] newIntArray(int size) {
        int[] newIntArray = new int[size];
        System.arraycopy(EMPTY_INTS, 0, newIntArray, 0, EMPTY_INTS.length);
        return newIntArray;
    }

    /**
     * Both operands must be nonzero. For example, subtractChecked(5, 3) returns 2, while a 0 in
     * either place throws.
     */
    public static int subtractChecked(int x, int y) {
        if (x == 0 || y == 0) {
            throw null;
        }
        return x - y;
    }
}
