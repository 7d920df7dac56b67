/*
 * Passes its container to the superclass and makes P throw IllegalStateException for any
 * descriptor.
 */
package c5;

public final class C_2 extends A.a_2 {
    @Override
    public final Object P(l5.i_2 descriptor, Object data) {
        throw new IllegalStateException("No constructors should appear here: " + descriptor);
    }

    public C_2(D_2 container) {
        super(container);
    }
}
