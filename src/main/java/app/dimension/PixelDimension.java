/*
 * Dimension given as a strictly positive pixel count, compared, hashed and printed by that count
 * alone.
 */
package app.dimension;

public final class PixelDimension extends sizing.Dimension {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
        // Zero and negative counts are rejected, so new PixelDimension(0) throws
        // IllegalArgumentException after the field has been set.
        if (px > 0) return;

        throw new IllegalArgumentException("px must be > 0.");
    }

    @Override
    public final boolean equals(Object obj2) {
        if (this == obj2) return true;
        if (obj2 instanceof PixelDimension) {
            final int px = ((PixelDimension) obj2).px;
            return px == this.px;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(px);
    }
}
