/*
 * Builds an int table at class load, sized to the ordinal count from AdUnit.ordinalsOf(2). Ordinal
 * 0 maps to switch case 1, and every other slot stays 0.
 */
package util.mapping;

import app.ads.AdUnit;

// Ordinal lookup table for a switch statement.
public abstract class SwitchMapping {
    public static final int[] ordinalMap;

    static {
        int[] arrayOutOfBounds = new int[AdUnit.ordinalsOf(2).length];
        ordinalMap = arrayOutOfBounds;
        // Catching NoSuchFieldError lets the class still load when the constant is missing,
        // leaving its slot at 0.
        try {
            arrayOutOfBounds[0] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
