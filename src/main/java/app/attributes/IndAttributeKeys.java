/*
 * Holds one shared AttributeKeySet built from four fixed key strings.
 */
package app.attributes;

import app.parcel.AttributeKeySet;

public abstract class IndAttributeKeys {
    public static final AttributeKeySet keys = AttributeKeySet.of("nm", "ind", "ks", "hd");
}
