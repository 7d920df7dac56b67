/*
 * Pairs two k instances; c() returns the first one's stored string.
 */
package c5;

public final class o extends t0_2 {
    public final k b;
    public final k c;

    public o(k b, k c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final String c() {
        return b.c;
    }
}
