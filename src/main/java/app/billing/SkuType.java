/*
 * SKU kinds, each carrying the string that invokeQuery passes on.
 */
package app.billing;

public enum SkuType {
    INAPP("inapp"),
    SUBS("subs");

    public final String value;

    SkuType(String value) {
        this.value = value;
    }
}
