/*
 * Stateless Dimension with a shared INSTANCE that prints as Dimension.Undefined.
 */
package app.dimension;

public final class UndefinedDimension extends sizing.Dimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
