/*
 * Ops form a backward-linked chain through prev, with EMPTY, a zero-width field, as its head.
 */
package app.dalralix;

import app.bits.BitWriter;

public abstract class Op {
    public static final FieldOp EMPTY = new FieldOp(null, 0, 0);
    public final Op prev;

    public Op(Op prev) {
        this.prev = prev;
    }

    public abstract void write(BitWriter writer, byte[] data);
}
