/*
 * Holds one shared AttributeKeySet built from three fixed key strings.
 */
package app.attributes;

import app.parcel.AttributeKeySet;

public abstract class HdAttributeKeys {
    public static final AttributeKeySet keys = AttributeKeySet.of("nm", "hd", "it");
}
