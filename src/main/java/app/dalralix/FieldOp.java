/*
 * Op that writes one fixed-width value, with both value and width kept as shorts.
 */
package app.dalralix;

import app.bits.BitWriter;

public final class FieldOp extends Op {
    public final short value;
    public final short width;

    public FieldOp(Op prev, int value, int width) {
        super(prev);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void write(BitWriter writer, byte[] data) {
        writer.writeBits(this.value, (int) this.width);
    }

    @Override
    public final String toString() {
        // Setting bit width and then dropping the first digit pads to width: width 5 and value 3
        // give 100011, shown as 00011.
        return "<" + Integer.toBinaryString(
                (1 << (int) this.width) | ((1 << (int) this.width) - 1 & (int) this.value))
                .substring(1) + ">";
    }
}
