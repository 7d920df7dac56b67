/*
 * Holds one shared AttributeKeySet built from six fixed key strings.
 */
package app.attributes;

import app.parcel.AttributeKeySet;

public abstract class SeOAttributeKeys {
    public static final AttributeKeySet keys = AttributeKeySet.of("s", "e", "o", "nm", "m", "hd");
}
