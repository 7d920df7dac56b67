package app.base;

public final class CharMatcherIs extends CharMatcherBase {
    public final char match;

    public CharMatcherIs(char c) {
        match = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == match;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char[] cArr = {'\\', 'u', 0, 0, 0, 0};
        char value = match;
        int i = 0;
        // Fills the last four slots with uppercase hex, lowest nibble last; e.g. 'A' (65) yields
        // digits 0041.
        while (i < 4) {
            cArr[5 - i] = "0123456789ABCDEF".charAt(value & 15);
            i++;
            value >>= 4;
        }
        return sb.append(String.copyValueOf(cArr)).append("')").toString();
    }
}
