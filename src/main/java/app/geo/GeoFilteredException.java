/*
 * Checked exception for geo filtering. The no-argument constructor supplies a default message.
 */
package app.geo;

public final class GeoFilteredException extends Exception {
    public GeoFilteredException() {
        super("Data filtered by geo availability");
    }
    /**
     * Leaves both message and cause null; the int argument is not used.
     */
    public GeoFilteredException(int ignored) {
    }
    public GeoFilteredException(String message) {
        super(message);
    }
    public GeoFilteredException(String message, Throwable cause) {
        super(message, cause);
    }
    public GeoFilteredException(Throwable cause) {
        super(cause);
    }
}
