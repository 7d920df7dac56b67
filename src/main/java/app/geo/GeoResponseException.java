/*
 * Checked exception that carries only a message string.
 */
package app.geo;

public final class GeoResponseException extends Exception {
    public GeoResponseException(String str) {
        super(str);
    }
}
