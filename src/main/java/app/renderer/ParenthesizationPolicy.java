/*
 * Each policy holds two flags: whether to parenthesize unless empty, and whether to parenthesize
 * always.
 */
package app.renderer;

public enum ParenthesizationPolicy {
    /**
     * Example: 3 has bit 0 set, so both flags are false; 2 gives unless-empty true and always
     * false.
     */
    NO_ARGUMENTS(3),
    UNLESS_EMPTY(2),
    ALWAYS_PARENTHESIZED(true, true);

    // Bit 0 set means arguments are not rendered.
    ParenthesizationPolicy(int i) {
        this((i & 1) == 0, false);
    }

    ParenthesizationPolicy(boolean z, boolean z2) {
        this.parenthesizeUnlessEmpty = z;
        this.alwaysParenthesize = z2;
    }

    public final boolean alwaysParenthesize;
    public final boolean parenthesizeUnlessEmpty;
}
