/*
 * Holds one shared AttributeKeySet built from six fixed key strings.
 */
package app.attributes;

import app.parcel.AttributeKeySet;

public abstract class FillAttributeKeys {
    public static final AttributeKeySet keys = AttributeKeySet.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
