/*
 * Wraps an F5.e_2, stores b.o() once at construction and returns it from c().
 */
package c5;

public final class j extends t0_2 {
    public final F5.e_2 b;
    public final String c;

    public j(F5.e_2 b) {
        this.b = b;
        c = b.o();
    }

    @Override
    public final String c() {
        return c;
    }
}
