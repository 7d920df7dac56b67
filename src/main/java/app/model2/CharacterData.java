/*
 * Immutable record for one character of a font: the char, its size, font family, style and a list
 * of glyphs.
 */
package app.model2;

import java.util.ArrayList;

public final class CharacterData {
    public final char character;
    public final double size;
    public final String fontFamily;
    public final String style;
    public final ArrayList glyphs;

    public CharacterData(ArrayList glyphs, char character2, double size2, String fontFamily2, String style2) {
        this.glyphs = glyphs;
        this.character = character2;
        this.size = size2;
        this.fontFamily = fontFamily2;
        this.style = style2;
    }

    /**
     * Passes the char times 31 and the style to a_2.c, then adds the family's hash. str2 must be
     * non-null, or this throws NullPointerException.
     */
    public static int computeHash(char c, String str, String str2) {
        int i = androidx.compose.foundation.content.a_2.c(c * 31, 31, str);
        return str2.hashCode() + i;
    }

    /**
     * Only character, style and font family feed the hash, so size and glyphs never change it.
     */
    public final int hashCode() {
        char c = this.character;
        String str = this.style;
        String str2 = this.fontFamily;
        return computeHash(c, str, str2);
    }
}
