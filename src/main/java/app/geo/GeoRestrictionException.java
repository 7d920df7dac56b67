/*
 * Abstract checked exception base with no members of its own.
 */
package app.geo;

public abstract class GeoRestrictionException extends Exception {
}
