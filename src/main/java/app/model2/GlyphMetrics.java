/*
 * Immutable record of a named glyph's width and height as floats.
 */
package app.model2;

public final class GlyphMetrics {
    public final String name;
    public final float height;
    public final float width;

    /**
     * Arguments come as width then height.
     */
    public GlyphMetrics(String name2, float width2, float height2) {
        this.name = name2;
        this.height = height2;
        this.width = width2;
    }
}
